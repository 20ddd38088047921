/*
 * Secondary Material button built on the GalmeliaAltActionButton style. It lowercases an optional
 * XML label. A textLowercaseColor attribute colours both the text and the icon; without it, both
 * fall back to the theme's colorOnSurface.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import pl.norririo.library.viewUtilsLibrary.getAttrColorRes
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.galmelia.coreAndroid.R

class GalmeliaAltActionButton(
    context: Context,
    attrs: AttributeSet?
) : MaterialButton(ContextThemeWrapper(context, R.style.GalmeliaAltActionButton), attrs) {

    init {
        val attributes = this.context.obtainStyledAttributes(attrs, R.styleable.GalmeliaMaterialButton)
        attributes.getString(R.styleable.GalmeliaMaterialButton_textLowercase)?.also {
            text = it.lowercase()
        }

        // A missing attribute yields 0, and that 0 selects the theme fallback. A colour given as
        // fully transparent is also the int 0, so it takes the same fallback branch.
        val colorInt = attributes.getColor(R.styleable.GalmeliaMaterialButton_textLowercaseColor, 0)

        if (colorInt == 0) {
            setTextColorAttrResource(com.google.android.material.R.attr.colorOnSurface)
            // The icon tint resource is resolved against the constructor's context, not the style
            // wrapper.
            setIconTintResource(context.getAttrColorRes(com.google.android.material.R.attr.colorOnSurface))
        } else {
            setTextColor(colorInt)
            // A single ColorStateList keeps the icon the same colour in every state, matching the
            // text.
            iconTint = ColorStateList.valueOf(colorInt)
        }
        attributes.recycle()
    }

    fun setTextLowercase(text: String) {
        this.text = text.lowercase()
    }
}
