package pl.norririo.galmelia.trips.detail.model.like.viewData

import pl.norririo.galmelia.trips.detail.model.like.LikeState

/** The like widget before the route's status loads: no vote, no count. */
data class LikeViewState(
    val likeState: LikeState = LikeState.NONE,
    val likeCount: Int? = null,
    val isLoading: Boolean = false,
)
