/*
 * Keeps the map controls clear of the system bars and publishes the current insets to observers.
 * After listenForInsets attaches to the root, each inset dispatch moves the location button and
 * the scale bar.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap

import android.view.ViewGroup
import android.view.WindowInsets

import androidx.lifecycle.MutableLiveData

import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.galmelia.coreAndroid.insets.Insets
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityCumulativeOfflineMapsBinding

class CumulativeMapInsets : MutableLiveData<Insets>() {

    fun listenForInsets(viewBinding: ActivityCumulativeOfflineMapsBinding) {
        // This replaces any earlier apply-insets listener on the root. Nothing moves until the
        // system dispatches insets.
        viewBinding.root.setOnApplyWindowInsetsListener { _, insets ->
            applyInsets(insets, viewBinding)
        }
    }

    private fun applyInsets(
        insets: WindowInsets,
        viewBinding: ActivityCumulativeOfflineMapsBinding
    ): WindowInsets {
        with(viewBinding) {
            val context = root.context
            val buttonParams = userMapLocationButton.layoutParams as ViewGroup.MarginLayoutParams
            // The margin is rebuilt from its base on every dispatch, so a top inset of 24 always
            // gives dip(8) + 24 and repeated dispatches don't accumulate.
            buttonParams.topMargin = context.dip(8) + insets.systemWindowInsetTop
            buttonParams.rightMargin = context.dip(8) + insets.systemWindowInsetRight
            // Reassigning layoutParams requests a layout, which makes the margin change take
            // effect.
            userMapLocationButton.layoutParams = buttonParams

            val scaleBarParams = scaleBar.layoutParams as ViewGroup.MarginLayoutParams
            scaleBarParams.bottomMargin = context.dip(24) + insets.systemWindowInsetBottom
            scaleBar.layoutParams = scaleBarParams

            // postValue delivers the insets to observers later, on the main thread.
            postValue(Insets(insets))
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

}
