package pl.norririo.galmelia.trips.detail.model.removeRoute

/** Whether the removal from the server is being sent. */
sealed class RemoveRouteFromGalmeliaViewState {
    object ShowSending : RemoveRouteFromGalmeliaViewState()
    object StopSending : RemoveRouteFromGalmeliaViewState()
}
