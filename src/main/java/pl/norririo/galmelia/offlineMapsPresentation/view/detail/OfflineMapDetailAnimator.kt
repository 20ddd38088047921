package pl.norririo.galmelia.offlineMapsPresentation.view.detail

import android.graphics.Rect
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import pl.norririo.library.viewUtilsLibrary.dip
import pl.norririo.galmelia.offlineMapsPresentation.databinding.ActivityOfflineMapDetailBinding
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.MapStateFragment

class OfflineMapDetailAnimator(private val viewBinding: ActivityOfflineMapDetailBinding) {

    fun setupMapStateFragmentAnimations(bottomPadding: Int, currentFragment: MapStateFragment?) {
        // One Rect is reused by every scroll callback; each call overwrites it, so no copy is kept
        // between events.
        val rect = Rect()
        viewBinding.activityOfflineMapDetailMapInfoRoot.root.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Keeps 70dp below the map info content, converted to pixels for the current screen
            // density.
            bottomMargin = dip(CONTENT_BOTTOM_MARGIN)
        }
        // Each call registers another listener, and the padding and fragment passed here are
        // captured for every later scroll event.
        viewBinding.offlineMapDetailScrollView.viewTreeObserver.addOnScrollChangedListener {
            // Rect will contain relative position of view on the screen, if moving on the top, top will starts decreasing to negative values
            viewBinding.offlineMapDetailBottomGalmeliaView.getLocalVisibleRect(rect)
            onScrolled(rect, bottomPadding, currentFragment)
        }
    }

    private fun onScrolled(
        rectangle: Rect,
        bottomPadding: Int,
        currentFragment: MapStateFragment?,
    ) {
        // rectangle.bottom will be greater than bottom padding when reaching minimum expanded state of bottomSheetBehavior
        if (rectangle.top == 0 && rectangle.bottom >= bottomPadding) {
            // do fragment moving when it wouldn't cover any content on the screen
            stopFragmentFromMoving(rectangle, bottomPadding, currentFragment)
        } else {
            // reset fragment position when moving back to initial scroll position to not cause layout jump
            resetFragment()
            // Report zero so the fragment's state matches the cleared translation.
            currentFragment?.onMovedTopBy(0)
        }
    }

    /**
     * With padding 200 and visible bottom 250 on a 300px view, the container moves up by 50 and
     * progress is 83.
     */
    private fun stopFragmentFromMoving(
        rectangle: Rect,
        bottomPadding: Int,
        currentFragment: MapStateFragment?,
    ) {
        // progress relative to view
        val progress =
            rectangle.bottom.toFloat() / viewBinding.offlineMapDetailBottomGalmeliaView.height * 100f
        // rectangle.bottom will be smaller than bottom padding when reaching maximum expanded state of bottomSheetBehavior
        moveFragmentBy(-rectangle.bottom.toFloat() + bottomPadding)
        currentFragment?.onMovedTopBy(progress.toInt())
    }

    private fun resetFragment() {
        viewBinding.fragmentContainer.translationY = 0f
    }

    private fun moveFragmentBy(translateBy: Float) {
        viewBinding.fragmentContainer.translationY = translateBy
    }

    /**
     * Converts dp to pixels using the root view's resources.
     */
    private fun dip(value: Int): Int = viewBinding.root.dip(value)

    private companion object {
        const val CONTENT_BOTTOM_MARGIN = 70
    }
}
