/*
 * Shows a popup that slides in with an attraction's photo and name, an optional "see more" link
 * and a progress bar filling over a hide delay. initView should run first: it sets the delay,
 * hides the popup parts and wires the close button. showPopup then restarts the bar and slides the
 * popup in. A click on the root or "see more" slides it out and passes the attraction on.
 */
package pl.norririo.library.navigationViewLibrary.navigationViews

import android.animation.ObjectAnimator
import android.content.Context
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.androidUtilsLibrary.isLandscape
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionOnRoute
import pl.norririo.library.navigationViewLibrary.databinding.LayoutNavigationAttractionViewBinding
import pl.norririo.library.photoUtilsLibrary.loadInto
import pl.norririo.library.presentationUtils.text.get
import pl.norririo.library.viewUtilsLibrary.compoundClick
import pl.norririo.library.viewUtilsLibrary.getLayoutInflater
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.onClick
import pl.norririo.library.viewUtilsLibrary.setVisibilityBoolean

class AttractionView(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {
    private val viewBinding = LayoutNavigationAttractionViewBinding.inflate(context.getLayoutInflater(), this, true)
    /**
     * Used until initView replaces it.
     */
    private var hideDelay = 5.toDuration(DurationUnit.SECONDS)

    fun initView(hideDelay: Duration, closePopup: () -> Unit) {
        this.hideDelay = hideDelay
        // The parts start hidden so the first showPopup has something to slide in.
        viewBinding.attractionPopup.hideView()
        viewBinding.popupCloseButton.hideView()
        viewBinding.attractionProgressBar.hideView()
        // The close button only calls the callback. It does not call hidePopup itself.
        viewBinding.popupCloseButton.onClick { closePopup() }
    }

    private fun slideAttractionPopup(visible: Boolean) {
        // The visibility changes below are animated as one slide transition on the root.
        TransitionManager.beginDelayedTransition(
            viewBinding.root,
            Slide().apply {
                // In landscape the popup slides from the end edge, otherwise from the start edge.
                slideEdge = if (context.isLandscape()) Gravity.END else Gravity.START
            }
        )
        viewBinding.attractionPopup.setVisibilityBoolean(visible)
        viewBinding.popupCloseButton.setVisibilityBoolean(visible)
        viewBinding.attractionProgressBar.setVisibilityBoolean(visible)
    }

    fun showPopup(
        attractionOnRoute: AttractionOnRoute,
        showSeeMore: Boolean,
        onClick: (AttractionOnRoute) -> Unit
    ) {
        // The bar is reset to empty before the popup becomes visible.
        prepareProgressBar()
        slideAttractionPopup(true)
        viewBinding.seeMore.setVisibilityBoolean(showSeeMore)
        attractionOnRoute.attraction
            .photo
            .loadInto(viewBinding.attractionPopupImage)
        viewBinding.itemAttractionPopupText.text = attractionOnRoute.attraction.name.get(viewBinding.root.context)
        // The popup is hidden before the callback runs, so the callback sees it already closing.
        compoundClick(viewBinding.root, viewBinding.seeMore) {
            hidePopup()
            onClick(attractionOnRoute)
        }
    }

    fun hidePopup() {
        slideAttractionPopup(false)
    }

    private fun prepareProgressBar() {
        // A max of 200 gives fine steps. With the 5 second default, each step lasts 5000 / 200 =
        // 25 ms.
        viewBinding.attractionProgressBar.max = 200
        viewBinding.attractionProgressBar.progress = 0
        // Animates the bar's "progress" property through its setter from 0 to full over hideDelay.
        ObjectAnimator.ofInt(viewBinding.attractionProgressBar, "progress", 200)
            .setDuration(hideDelay.inWholeMilliseconds)
            .start()
    }
}
