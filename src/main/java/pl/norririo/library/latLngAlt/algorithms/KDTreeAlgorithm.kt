/*
 * Builds a two-dimensional k-d tree over latitude/longitude and searches it for the point nearest
 * a target, using great-circle distance in meters. Each point is tagged with its position in the
 * input list, so a search result maps back to the original path. The search descends first into
 * the side of each split that holds the target. It visits the other side only when the split line
 * is closer than the best match so far.
 */
package pl.norririo.library.latLngAlt.algorithms

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.utils.toRadians

/**
 * The depth argument picks the first split axis: even depths split on latitude, odd depths on
 * longitude.
 */
fun buildKDTree(points: List<LatLng>, depth: Int = 0): KDNode? {
    val pointsWithIndices = points.mapIndexed { index, latLng -> index to latLng }
    return buildKDTreeRecursive(pointsWithIndices, depth)
}

private fun buildKDTreeRecursive(points: List<Pair<Int, LatLng>>, depth: Int): KDNode? {
    if (points.isEmpty()) {
        return null
    }

    val axis = depth % 2

    val sorted = points.sortedBy {
        if (axis == 0) it.second.latitude else it.second.longitude
    }

    // For 4 sorted points the median is 2, so two points go left and one goes right; ties on the
    // axis keep input order because sortedBy is stable.
    val median = sorted.size / 2

    val (medianIndex, medianPoint) = sorted[median]

    return KDNode(
            index = medianIndex,
            point = medianPoint,
            axis = axis,
            left = buildKDTreeRecursive(points = sorted.subList(0, median), depth = depth + 1),
            right = buildKDTreeRecursive(points = sorted.subList(median + 1, sorted.size), depth = depth + 1)
    )
}

/**
 * Example: two points one degree of latitude apart on the same meridian give hav = sin²(π/360), so
 * the result is EARTH_RADIUS_METERS·π/180.
 */
fun haversineDistanceMeters(a: LatLng, b: LatLng): Double {
    val dLat = toRadians(b.latitude - a.latitude)
    val dLon = toRadians(b.longitude - a.longitude)
    val lat1 = toRadians(a.latitude)
    val lat2 = toRadians(b.latitude)
    val hav = sin(dLat / 2.0).pow(2.0) + cos(lat1) * cos(lat2) * sin(dLon / 2.0).pow(2.0)
    return 2.0 * LatLng.EARTH_RADIUS_METERS * asin(sqrt(hav))
}

fun findNearest(
        node: KDNode?,
        target: LatLng,
        best: KDNode? = null,
        bestDist: Double = Double.MAX_VALUE
): Pair<KDNode?, Double>{
    // An empty subtree returns the running best unchanged, so a null node with Double.MAX_VALUE
    // comes back only when the whole tree is empty.
    if (node == null) {
        return Pair(best, bestDist)
    }

    var bestNode = best
    var minDist = bestDist

    // Compute distance to the current node's point
    val dist = haversineDistanceMeters(target, node.point)

    if (dist < minDist) {
        bestNode = node
        minDist = dist
    }

    // Determine which side to search first (along the split axis)
    val axis = node.axis
    val targetVal: Double = if (axis == 0) target.latitude else target.longitude
    val nodeVal: Double = if (axis == 0) node.point.latitude else node.point.longitude

    // A target exactly on the split value searches the right side first.
    val (first, second) = if (targetVal - nodeVal < 0) {
        node.left to node.right
    } else {
        node.right to node.left
    }

    // Search first side
    val (firstBest, firstDist) = findNearest(first, target, bestNode, minDist)
    if (firstDist < minDist) {
        bestNode = firstBest
        minDist = firstDist
    }

    // Check if we need to search the other side
    // Approximate distance to splitting plane using Haversine
    // Use a projected point on the same latitude/longitude as target for approximation
    val approxPlanePoint = if (axis == 0) {
        LatLng.create(node.point.latitude, target.longitude)
    } else {
        LatLng.create(target.latitude, node.point.longitude)
    }

    val distToPlane = haversineDistanceMeters(target, approxPlanePoint)

    // The other side is skipped when the split line is already no closer than the best match.
    if (distToPlane < minDist) {
        val (secondBest, secondDist) = findNearest(second, target, bestNode, minDist)
        if (secondDist < minDist) {
            bestNode = secondBest
            minDist = secondDist
        }
    }

    return Pair(bestNode, minDist)
}
