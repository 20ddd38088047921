/*
 * A compound view for a route's like and dislike buttons and its like count. setupView applies the
 * first state and wires both buttons; eventFor turns each tap into a LikeButtonViewEvent, judged
 * against the state last given to changeState. A tap does not change the view's own state, so the
 * caller must call changeState after the vote is handled.
 */
package pl.norririo.galmelia.trips.detail.model.like

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import pl.norririo.galmelia.trips.databinding.WidgetLikeBinding
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeButtonViewEvent
import pl.norririo.library.viewUtilsLibrary.hideView
import pl.norririo.library.viewUtilsLibrary.showView

/**
 * The like widget of a route: like and dislike buttons and the like count. A tap on the chosen
 * button takes the vote back; a tap while signed out asks to sign in.
 */
class LikeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val viewBinding = WidgetLikeBinding.inflate(LayoutInflater.from(context), this, true)
    private var likeState = LikeState.NONE

    fun setupView(initialState: LikeState, onEvent: (LikeButtonViewEvent) -> Unit) {
        changeState(initialState, null)
        viewBinding.recommendButton.setOnClickListener { onEvent(eventFor(LikeState.LIKED)) }
        viewBinding.notRecommendButton.setOnClickListener { onEvent(eventFor(LikeState.DISLIKED)) }
    }

    /**
     * Example: with LIKED shown, tapping like gives LikeStatus(NONE) and tapping dislike gives
     * LikeStatus(DISLIKED); with NOT_SIGNED_IN, either button gives UserNotSignedIn.
     */
    private fun eventFor(chosen: LikeState): LikeButtonViewEvent = when (likeState) {
        LikeState.NOT_SIGNED_IN -> LikeButtonViewEvent.UserNotSignedIn
        chosen -> LikeButtonViewEvent.LikeStatus(LikeState.NONE)
        else -> LikeButtonViewEvent.LikeStatus(chosen)
    }

    fun showLoading() {
        viewBinding.progressView.showView()
    }

    fun hideLoading() {
        viewBinding.progressView.hideView()
    }

    fun changeState(state: LikeState, likeCount: Int?) {
        likeState = state
        viewBinding.recommendButton.isSelected = state == LikeState.LIKED
        viewBinding.notRecommendButton.isSelected = state == LikeState.DISLIKED
        // A null count shows an empty text.
        viewBinding.likesCount.text = likeCount?.toString() ?: ""
    }
}
