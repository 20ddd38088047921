package pl.norririo.library.navigationEngine.math.dataStructure

import pl.norririo.library.units.distance.Distance

/** From a position to the route's end: the gap from the position to the route, and along the route. */
data class FromPositionToEndDistance(
    val positionToRoute: Distance,
    val routeToEndDistance: Distance,
)
