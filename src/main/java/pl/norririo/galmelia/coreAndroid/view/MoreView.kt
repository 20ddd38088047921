package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.coreAndroid.databinding.ViewMoreBinding

/** A "more" link (view_more): the app:title text and an arrow. */
class MoreView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding = ViewMoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.MoreView).apply {
            viewBinding.viewMoreText.text = getText(R.styleable.MoreView_title)
            recycle()
        }
    }
}
