package pl.norririo.galmelia.trips.detail.model.like.viewData

import pl.norririo.galmelia.trips.detail.model.like.LikeState

/** What a tap on the like widget asks for: sign in first, or change the vote to [LikeStatus.likeState]. */
sealed class LikeButtonViewEvent {
    object UserNotSignedIn : LikeButtonViewEvent()
    data class LikeStatus(val likeState: LikeState) : LikeButtonViewEvent()
}
