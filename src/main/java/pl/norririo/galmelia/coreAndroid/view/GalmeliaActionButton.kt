/*
 * Material button built on the GalmeliaActionButton style. It takes an optional lowercase label
 * from XML and colours its text with the theme's colorOnSecondary.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import pl.norririo.library.viewUtilsLibrary.setTextColorAttrResource
import pl.norririo.galmelia.coreAndroid.R

class GalmeliaActionButton(
    context: Context,
    attrs: AttributeSet?) : MaterialButton(ContextThemeWrapper(context, R.style.GalmeliaActionButton), attrs) {


    init {
        // Reads from this.context, which is the style wrapper, so the style's defaults apply. If
        // textLowercase is missing, the button keeps whatever text MaterialButton already set.
        val attributes = this.context.obtainStyledAttributes(attrs, R.styleable.GalmeliaMaterialButton)
        attributes.getString(R.styleable.GalmeliaMaterialButton_textLowercase)?.also {
            text = it.lowercase()
        }
        setTextColorAttrResource(com.google.android.material.R.attr.colorOnSecondary)
        attributes.recycle()
    }

    /**
     * Kotlin's lowercase() is locale-independent. For example, "Start" becomes "start" whatever
     * the device language is.
     */
    fun setTextLowercase(text: String) {
        this.text = text.lowercase()
    }
}
