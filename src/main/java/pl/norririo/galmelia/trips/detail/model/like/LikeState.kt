package pl.norririo.galmelia.trips.detail.model.like

/** The user's vote on a route as the like widget shows it. */
enum class LikeState {
    LIKED,
    DISLIKED,
    NONE,
    UNKNOWN,
    NOT_SIGNED_IN
}
