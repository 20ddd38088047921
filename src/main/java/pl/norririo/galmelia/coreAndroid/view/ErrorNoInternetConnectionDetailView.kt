package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.coreAndroid.databinding.LayoutErrorNoInternetConnectionDetailBinding

/** The no internet connection screen part with its try again button. */
class ErrorNoInternetConnectionDetailView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val viewBinding =
        LayoutErrorNoInternetConnectionDetailBinding.inflate(LayoutInflater.from(context), this, true)

    val tryAgainButton: GalmeliaProgressButton
        get() = viewBinding.tryAgainButton
}
