/*
 * Vertical, centered LinearLayout showing an icon above a message for an error. Its two children
 * are created as the view is constructed; init then sets the layout and shows the unknown-error
 * state. Callers switch states with renderUnknownError or renderNoInternetError, which swap the
 * icon and text.
 */
package pl.norririo.galmelia.coreAndroid.error

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.R

import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.galmelia.coreAndroid.extensions.loadIntegerAttrColor

class ErrorView(context: Context, attrs: AttributeSet?): LinearLayout(context, attrs) {
    private val iconImage = add<ImageView> {
        lParams<LinearLayout.LayoutParams> {
            width = dip(50)
            height = dip(50)
        }
        // The icon is tinted with the theme's colorPrimary from the Material attributes.
        imageTintList = context.loadIntegerAttrColor(R.attr.colorPrimary).toColorStateList()
    }

    private val textView = add<TextView> {
        lParams<LinearLayout.LayoutParams> {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
        }
    }

    init {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        renderUnknownError()
    }

    fun renderUnknownError() {
        iconImage.setImageResource(pl.norririo.galmelia.coreAndroid.R.drawable.ic_error)
        textView.setText(pl.norririo.galmelia.coreAndroid.R.string.error_unknown)
    }

    fun renderNoInternetError() {
        iconImage.setImageResource(pl.norririo.galmelia.coreAndroid.R.drawable.ic_no_internet)
        textView.setText(pl.norririo.library.translationsLibrary.R.string.no_internet_connection)
    }

    // The view is added first so that it already has layout params when the builder runs
    private inline fun <reified T: View> add(builder: T.() -> Unit): T {
        // Each child type must have a (Context, AttributeSet) constructor, found by reflection; if
        // it has none, creating the view throws.
        return T::class.java.getConstructor(Context::class.java, AttributeSet::class.java)
            .newInstance(context, null)
            .also {
                addView(it)
                it.builder()
            }
    }

    private inline fun <reified T : ViewGroup.LayoutParams> View.lParams(builder: T.() -> Unit) {
        // The cast fails if the params are of another type; reassigning the edited params makes
        // the view apply them.
        val params = layoutParams as T
        params.builder()
        layoutParams = params
    }
}
