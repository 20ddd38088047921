/*
 * Extends the index-based RouteDistances with queries driven by arbitrary positions. A position is
 * first projected onto the route as a ClosestPoint, then measured from the route start or to its
 * end. The ClosestPoint overloads let callers reuse an existing projection. Only the overloads
 * taking a position declare RouteWasEmptyException.
 */
package pl.norririo.library.navigationEngine.math.onRoute

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.dataStructure.FromPositionToEndDistance
import pl.norririo.library.navigationEngine.math.dataStructure.FromStartToPositionDistance
import pl.norririo.library.navigationEngine.math.distances.RouteDistances
import pl.norririo.library.units.distance.Distance

interface OnRouteCalculator: RouteDistances {
    fun calculateDistanceFromPositionToPosition(
        start: LatLngAlt,
        end: LatLngAlt
    ): Distance
    @Throws(RouteWasEmptyException::class)
    fun calculateDistanceFromStartToPosition(position: LatLngAlt): FromStartToPositionDistance
    fun calculateDistanceFromStartToClosestPoint(point: ClosestPoint): FromStartToPositionDistance
    @Throws(RouteWasEmptyException::class)
    fun calculateDistanceFromPositionToEnd(position: LatLngAlt): FromPositionToEndDistance

    fun calculateDistanceFromClosestPointToEnd(point: ClosestPoint): FromPositionToEndDistance
    val points: List<LatLngAlt>

}
