package pl.norririo.galmelia.trips.detail.model.removeRoute

/** What RemoveRouteWidget shows of a removal. */
sealed class RemoveRouteViewEvent {
    object RouteRemovedFromGalmeliaSuccess : RemoveRouteViewEvent()
    object RouteRemovedFromGalmeliaFailure : RemoveRouteViewEvent()

    /** The route left the server and is saved on the phone: the user is asked whether it goes from there too. */
    object AskIfShouldRemoveRouteFromDb : RemoveRouteViewEvent()
    object RouteRemovedFromDatabaseSuccess : RemoveRouteViewEvent()
}
