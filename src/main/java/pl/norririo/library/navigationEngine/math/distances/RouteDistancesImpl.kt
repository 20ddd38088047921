/*
 * Precomputes per-segment lengths of a polyline and their running totals. Distances between vertex
 * indices are then answered by summing segments, and a distance along the route is mapped back to
 * an interpolated point. Every query reads these two eagerly built lists.
 */
package pl.norririo.library.navigationEngine.math.distances

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.fraction.Fraction
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

class RouteDistancesImpl(
    private val points: List<LatLngAlt>
) : RouteDistances {
    override val wholeDistance by lazy {
        distances.fold(0.meters) { acc, distance -> acc + distance }
    }

    internal val distances = createDistances(points)
    internal val summedDistances = createSummedDistances(distances)

    private fun createSummedDistances(distances: List<Distance>): List<Distance> {
        return distances.runningReduce { acc, distance -> acc + distance }
    }

    /**
     * Index i holds the length from point i-1 to point i, with 0 at index 0, so the list matches
     * points in size. For example, segments 5, 3 and 2 give [0, 5, 3, 2].
     */
    private fun createDistances(points: List<LatLngAlt>) = points.mapIndexed { index, point ->
        when (index) {
            0 -> 0.0.meters
            else -> points[index - 1].distanceToPoint(point)
        }
    }

    override fun fromIndexToEnd(index: Int): Distance {
        return fromIndexToIndex(index, distances.size-1)
    }

    override fun fromStartToIndex(index: Int): Distance {
        return fromIndexToIndex(0, index)
    }

    /**
     * Sums entries startIndex+1 through endIndex, which is the path from vertex startIndex to
     * vertex endIndex. With [0, 5, 3, 2], the pair (1, 3) gives 3 + 2 = 5, and equal indices give
     * 0. startIndex must not exceed endIndex.
     */
    override fun fromIndexToIndex(startIndex: Int, endIndex: Int): Distance {
        return distances.subList(startIndex+1, endIndex+1).fold(0.meters) { acc, distance -> acc+distance}
    }

    override fun closestPointForDistance(distance: Distance): ClosestPoint {
        val summedDiff = summedDistances.map { distance - it}
        // With totals [0, 5, 8, 10] and distance 6, the first negative difference is at index 2,
        // so the point lies 1/3 of the way from vertex 1 to vertex 2. A distance equal to a total
        // falls into the following segment. A distance past the end uses the last segment, with
        // the fraction capped at 1.
        val closestSummedIndex = summedDiff.indexOfFirst { it.isNegative() }
            .takeIf { it >= 0 } ?: (summedDistances.size - 1)
        val closestToTheLeftIndex = closestSummedIndex-1
        val closestToTheRightIndex = closestSummedIndex

        val segmentDiff: Distance = summedDistances[closestToTheRightIndex] - summedDistances[closestToTheLeftIndex]
        val distancePercentInSegment: Float = ((distance - summedDistances[closestToTheLeftIndex])/segmentDiff).toFloat().coerceAtMost(1f)
        val fraction = Fraction(distancePercentInSegment)

        val point = LatLng.pointBetween(
            points[closestToTheLeftIndex],
            points[closestToTheRightIndex],
            fraction
        )

        return ClosestPoint(
            point,
            closestToTheLeftIndex,
            closestToTheRightIndex,
            fraction,
            0.meters
        )
    }
}
