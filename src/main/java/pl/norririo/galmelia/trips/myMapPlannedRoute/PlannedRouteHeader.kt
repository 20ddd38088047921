/*
 * Pairs a route header with the identifier of its planned route.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

data class PlannedRouteHeader(
    val routeHeader: RouteHeader,
    val id: PlannedRouteId
)
