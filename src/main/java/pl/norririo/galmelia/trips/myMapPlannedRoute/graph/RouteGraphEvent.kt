/*
 * Events for showing or hiding a route graph point, with its position and distance.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.graph

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

sealed class RouteGraphEvent {
    class ShowGraphPoint(val point: LatLngAlt, val distance: Distance) : RouteGraphEvent()
    data object HideGraphPoint : RouteGraphEvent()
}
