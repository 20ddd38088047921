/*
 * Inflates its row layout into itself, then fills the icon and text from the XML attributes the
 * row was declared with.
 */
package pl.norririo.galmelia.coreAndroid.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.databinding.LayoutMenuItemBinding

/**
 * One row of the drawer menu (layout_menu_item): the icon from app:src and the word from app:text.
 */
class DrawerMenuItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Declared before the init block, so the binding already exists when init uses it.
     */
    private val viewBinding = LayoutMenuItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.DrawerMenuItem).apply {
            getDrawable(R.styleable.DrawerMenuItem_src)?.let { viewBinding.menuIcon.setImageDrawable(it) }
            viewBinding.menuText.text = getText(R.styleable.DrawerMenuItem_text)
            // The typed array is recycled only after both attributes are read.
            recycle()
        }
    }
}
