/*
 * Lays out an icon beside a text, first from XML attributes and afterwards, when setInfo is
 * called, from code.
 */
package pl.norririo.galmelia.trips.detail.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import pl.norririo.galmelia.trips.R
import pl.norririo.galmelia.trips.databinding.RouteDetailInfoBinding

/**
 * One figure of a route (its length, time...): the icon from app:info_src (tinted with
 * app:info_icon_tint) beside the text from app:info_text, bold with app:info_text_bold.
 */
class RouteDetailInfo(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = RouteDetailInfoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // When attrs is null, each lookup gets its default, and the text is set to nothing.
        context.obtainStyledAttributes(attrs, R.styleable.RouteDetailInfo).apply {
            getDrawable(R.styleable.RouteDetailInfo_info_src)?.let { viewBinding.actionImage.setImageDrawable(it) }
            // The tint is applied only when the attribute is given. setInfo leaves it alone, so an
            // XML tint also colours icons set later.
            getColorStateList(R.styleable.RouteDetailInfo_info_icon_tint)?.let { viewBinding.actionImage.imageTintList = it }
            viewBinding.actionText.text = getText(R.styleable.RouteDetailInfo_info_text)
            // Bold is only ever switched on here and is never reset.
            if (getBoolean(R.styleable.RouteDetailInfo_info_text_bold, false)) viewBinding.actionText.setTypeface(null, Typeface.BOLD)
            // The TypedArray has to be recycled once it has been read.
            recycle()
        }
    }

    /**
     * Replaces the icon and text that came from XML. The XML tint and bold style stay.
     */
    fun setInfo(@DrawableRes icon: Int, text: CharSequence) {
        viewBinding.actionImage.setImageResource(icon)
        viewBinding.actionText.text = text
    }
}
