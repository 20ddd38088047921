/*
 * A plain immutable record of one candidate place on the route: its closest point, its percent of
 * the route and two distances kept beside them.
 */
package pl.norririo.library.navigationEngine.locationOnRoute.strategy.historical

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.units.distance.Distance

internal data class ClosePointOnRoute(
    val closestPoint: ClosestPoint,
    val percentOfRoute: PercentOfRoute,
    val distanceOnRoute: Distance,
    val distanceToRealLocationOnRoute: Distance,
)
