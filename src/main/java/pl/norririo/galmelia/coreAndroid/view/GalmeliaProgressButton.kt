/*
 * Loading button that turns into a circular spinner. It is built on the GalmeliaProgressButton
 * style. It lowercases an optional XML label and sizes and colours the spinner from the theme.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColorAttr
import pl.norririo.galmelia.coreAndroid.R

class GalmeliaProgressButton(
    context: Context,
    attrs: AttributeSet
) : CircularProgressButton(ContextThemeWrapper(context, R.style.GalmeliaProgressButton), attrs) {

    init {
        // attrs is non-null here, so this view can only be created from XML or with an explicit
        // attribute set.
        val attributes = this.context.obtainStyledAttributes(attrs, R.styleable.GalmeliaMaterialButton)
        attributes.getString(R.styleable.GalmeliaMaterialButton_textLowercase)?.also {
            text = it.lowercase()
        }
        // The spinner uses the same colorOnSecondary as the primary action button's text.
        spinningBarColor = context.loadColorAttr(com.google.android.material.R.attr.colorOnSecondary)
        // The bar width and the inner padding both use dip(3), converted to Float for the library
        // properties.
        spinningBarWidth = context.dip(3).toFloat()
        paddingProgress = context.dip(3).toFloat()
        attributes.recycle()
    }


    fun setTextLowercase(text: String) {
        this.text = text.lowercase()
    }
}
