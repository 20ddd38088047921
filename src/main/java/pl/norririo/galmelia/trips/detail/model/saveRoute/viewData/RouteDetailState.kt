/*
 * Holds a route's detail, its way points and a phone-saved flag; a no-argument instance has a null
 * route, no points and false.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute.viewData

import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint

data class RouteDetailState(
    val detailRoute: DetailRoute? = null,
    val wayPoints: List<WayPoint> = emptyList(),
    val isSavedToPhone: Boolean = false
)
