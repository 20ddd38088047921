/*
 * Declares distance lookups between point indices of a route, plus the reverse lookup from a
 * distance to a closest point on the route.
 */
package pl.norririo.library.navigationEngine.math.distances

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.units.distance.Distance

/** Distances along a route's points, by point index. */
interface RouteDistances {
    val wholeDistance: Distance
    fun fromIndexToEnd(index: Int): Distance
    fun fromStartToIndex(index: Int): Distance
    fun fromIndexToIndex(startIndex: Int, endIndex: Int): Distance
    fun closestPointForDistance(distance: Distance): ClosestPoint
}
