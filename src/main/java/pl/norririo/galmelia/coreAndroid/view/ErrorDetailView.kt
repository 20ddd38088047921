/*
 * Inflates the error layout into itself and exposes only its try again button, so callers set that
 * button's behaviour from outside.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.databinding.LayoutErrorDetailBinding

/** The error screen part (layout_error_detail) with its try again button. */
class ErrorDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * attachToRoot true adds the layout's views as children of this FrameLayout.
     */
    private val viewBinding = LayoutErrorDetailBinding.inflate(LayoutInflater.from(context), this, true)

    val tryAgainButton: GalmeliaProgressButton
        get() = viewBinding.errorTryAgainButton
}
