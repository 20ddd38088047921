package pl.norririo.galmelia.tripsCommon.point

import kotlin.time.Duration
import pl.norririo.library.latLngAlt.LatLngAlt

/** One point of a route's track, with the time since the route's start. */
interface RoutePoint {
    val position: LatLngAlt
    val time: Duration
}

data class SimpleRoutePoint(override val position: LatLngAlt, override val time: Duration) : RoutePoint
