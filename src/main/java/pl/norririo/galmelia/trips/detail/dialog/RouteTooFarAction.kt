package pl.norririo.galmelia.trips.detail.dialog

import pl.norririo.library.latLngAlt.LatLng

/** What the user picked in [RouteTooFarDialog]. */
sealed class RouteTooFarAction {
    /** Drive to the route's closest point with Google Maps. */
    class OpenGoogleMapsNavigation(val routePosition: LatLng) : RouteTooFarAction()

    /** Plan a route to the route's closest point in the app. */
    class OpenGalmeliaNavigation(val routePosition: LatLng) : RouteTooFarAction()

    /** Navigate along the route anyway. */
    object OpenNavigation : RouteTooFarAction()
}
