package pl.norririo.library.navigationEngine.math.dataStructure

import pl.norririo.library.units.distance.Distance

/** From the route's start to a position: along the route, and the gap from the route to the position. */
data class FromStartToPositionDistance(
    val positionToRouteDistance: Distance,
    val startToPositionDistance: Distance,
) {
    val distanceOnRoute: Distance get() = startToPositionDistance
}
