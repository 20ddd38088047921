package pl.norririo.galmelia.tripsCommon.route

import pl.norririo.galmelia.tripsCommon.point.RoutePoint

/** A route together with its track. */
data class RouteWithPoints(val route: Route, val points: List<RoutePoint>)
