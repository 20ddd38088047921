package pl.norririo.galmelia.trips.detail.model.contest

/** How sending the route to a contest goes. */
sealed class ContestViewEvent {
    object Sending : ContestViewEvent()
    object Success : ContestViewEvent()
    object Error : ContestViewEvent()
}
