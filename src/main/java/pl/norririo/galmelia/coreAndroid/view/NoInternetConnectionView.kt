/*
 * Container that inflates the no-internet layout into itself. It exposes the layout's try-again
 * progress button so callers can handle clicks and show the spinner.
 */
package pl.norririo.galmelia.coreAndroid.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.norririo.galmelia.coreAndroid.databinding.LayoutNoInternetConnectionBinding

class NoInternetConnectionView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private val viewBinding = LayoutNoInternetConnectionBinding.inflate(context.getLayoutInflater(), this, true)

    /**
     * Reads the button through the binding on each access. The button exists as soon as
     * construction finishes.
     */
    val tryAgainButton: CircularProgressButton
        get() = viewBinding.tryAgainButton
}
