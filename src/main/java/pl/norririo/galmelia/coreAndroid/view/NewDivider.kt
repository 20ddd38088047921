/*
 * Plain View drawn as a divider in the separator colour. Once attached, it insets itself 16 dp
 * from both horizontal edges.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.library.viewUtilsLibrary.loadColor
import pl.norririo.galmelia.coreAndroid.R

class NewDivider(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs) {

    init {
        setBackgroundColor(context.loadColor(R.color.separator))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The parent must supply MarginLayoutParams, or this cast throws. Assigning layoutParams
        // again requests a layout that applies the new margins.
        val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = context.dip(16)
        layoutParams.marginEnd = context.dip(16)
        this.layoutParams = layoutParams
    }
}
