/*
 * Stores a route's altitudes by point index and reads the altitude at a position between two
 * points by linear interpolation. Altitudes are taken from the trace unfiltered, so
 * unknown-altitude markers stay in the list.
 */
package pl.norririo.library.route.elevation

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

class RouteElevationData(
    val altitudes: List<Double>
) {
    fun elevationAtIndex(index: Int): Double {
        return altitudes[index]
    }

    /**
     * Blends the altitudes at the left and right indices by the closest point's fraction. Both
     * indices must lie within altitudes, or List access throws IndexOutOfBoundsException.
     */
    fun elevationOnRouteFor(closestPoint: ClosestPoint): Double {
        val elevationAtLeftIndex = elevationAtIndex(closestPoint.closestLeftIndex)
        val elevationAtRightIndex = elevationAtIndex(closestPoint.closestRightIndex)

        return elevationAtLeftIndex + closestPoint.fraction.of(elevationAtRightIndex - elevationAtLeftIndex)
    }

    fun distanceElevationOnRouteFor(closestPoint: ClosestPoint): Distance = elevationOnRouteFor(closestPoint).meters

    companion object {
        fun from(trace: List<LatLngAlt>): RouteElevationData {
            return RouteElevationData(
                altitudes = trace.map { it.altitude }
            )
        }
    }
}
