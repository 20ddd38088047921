/*
 * Answers closest-point queries by finding the nearest path vertex in a k-d tree built once at
 * construction, then checking the two path segments touching that vertex. createClosestPoint packs
 * the chosen segment's nearest point, its end indices, the fraction along it and the distance to
 * it into a ClosestPoint.
 */
package pl.norririo.library.latLngAlt.algorithms

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance

class KDTreeClosestPointAlgorithm(private val points: List<LatLngAlt>) : ClosestPointAlgorithm {

    /**
     * Node indices are positions in points, and the segment lookup in closestPointTo relies on
     * that.
     */
    private val tree: KDNode? = buildKDTree(points = points)

    override fun closestPointTo(point: LatLng): ClosestPoint? {
        // An empty point list yields no tree, so findNearest returns a null node and the query
        // returns null.
        val (closest, indexOfClosest, distanceToSegment) = findNearest(
                node = tree,
                target = point
        ).first?.let {
            Triple(
                    first = it.point,
                    second = it.index,
                    third = point.distanceToPoint(it.point)
            )
        } ?: return null

        // The segment before or after the nearest vertex, whichever passes closer. Index 5 gives
        // 4..5 or 5..6, and index 0 gives 0..1.
        val previousIndex = maxOf(indexOfClosest - 1, 0)
        val nextIndex = minOf(indexOfClosest + 1, points.lastIndex)
        // On a tie, the segment before the vertex wins. At index 0 the earlier segment collapses
        // to the single point 0..0, and at the last index the later one collapses to that last
        // point.
        val closestPointPreIndex = if (point.distanceToPoint(point.closestPointBetween(points[indexOfClosest], points[nextIndex])) <
                point.distanceToPoint(point.closestPointBetween(points[previousIndex], points[indexOfClosest]))) indexOfClosest else previousIndex
        // With a single point, both indices are 0 and the segment degenerates to that point.
        val closestPointPostIndex = minOf(closestPointPreIndex + 1, points.lastIndex)

        val closestPoint = point.closestPointBetween(
                p = points[closestPointPreIndex],
                q = points[closestPointPostIndex],
        )

        return createClosestPoint(
                closestPoint = closestPoint,
                points = points,
                closestPointPreIndex = closestPointPreIndex,
                closestPointPostIndex = closestPointPostIndex,
                distanceToSegment = point.distanceToPoint(closestPoint)
        )
    }

    fun createClosestPoint(
            closestPoint: LatLng,
            points: List<LatLng>,
            closestPointPreIndex: Int,
            closestPointPostIndex: Int,
            distanceToSegment: Distance
    ) : ClosestPoint {
        val percentageBetween = closestPoint.percentageBetween(
                p = points[closestPointPreIndex],
                q = points[closestPointPostIndex],
        )

        return ClosestPoint(
                closestPoint = closestPoint,
                closestPointPreIndex = closestPointPreIndex,
                closestPointPostIndex = closestPointPostIndex,
                percentageBetween = percentageBetween,
                distanceToSegment = distanceToSegment
        )
    }
}
