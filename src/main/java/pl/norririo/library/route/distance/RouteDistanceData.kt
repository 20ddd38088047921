/*
 * Holds the step and cumulative distances of a route and converts between a distance along it and
 * a fractional point index. Instances come from the companion factories, which delegate to
 * RouteDistanceCalculator.
 */
package pl.norririo.library.route.distance

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

class RouteDistanceData internal constructor(
    val distances: List<Distance>,
    val summedDistances: List<Distance>,
    private val count: Int = summedDistances.size
) {
    val doubleDistances = distances.map { it.inMeters }

    val doubleSummedDistances = summedDistances.map { it.inMeters }

    companion object {
        fun from(trace: List<LatLng>) = RouteDistanceCalculator.calculate(trace)
        fun withElevationFrom(trace: List<LatLngAlt>) = RouteDistanceCalculator.calculate3D(trace)
    }

    /**
     * Takes the first i whose next cumulative distance reaches the target and whose next step is
     * positive, then interpolates within that step. With sums [0, 5, 8] and a target of 6, i=1
     * returns 1 + 1/3 ≈ 1.33. Zero-length steps are skipped. Targets beyond the end return the
     * last index, which is -1.0 for an empty route.
     */
    fun indexAtDistance(distance: Distance): Double {
        for (i in 0 until count) {
            if (i >= (count - 1) || summedDistances[i + 1] < distance || distances[i + 1] <= 0.meters) continue
            return i + (distance - summedDistances[i]) / distances[i + 1]
        }
        return summedDistances.lastIndex.toDouble()
    }

    fun distanceForIndex(index: Int) = summedDistances[index]

    /**
     * last() throws NoSuchElementException when the route is empty.
     */
    val totalDistance get() = summedDistances.last()

    /**
     * Interpolates linearly between the cumulative distances at the two neighbouring indices,
     * using the closest point's fraction.
     */
    fun distanceOnRouteFor(closestPoint: ClosestPoint): Distance {
        val distanceAtLeftIndex = distanceForIndex(closestPoint.closestLeftIndex).inMeters
        val distanceAtRightIndex = distanceForIndex(closestPoint.closestRightIndex).inMeters

        return (distanceAtLeftIndex + closestPoint.fraction.of(distanceAtRightIndex - distanceAtLeftIndex)).meters
    }
}
