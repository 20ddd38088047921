package pl.norririo.library.route.elevation

import pl.norririo.library.units.distance.Distance

/**
 * Total climb and total descent along a route.
 */
data class RouteElevation(
    val elevationUp: Distance,
    val elevationDown: Distance
)
