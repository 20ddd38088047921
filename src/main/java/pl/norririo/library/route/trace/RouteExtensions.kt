/*
 * These helpers compare, pick and join routes by their end points, and place a selected point
 * among key points along a route.
 */
package pl.norririo.library.route.trace

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters

/**
 * The selected point and each key point are snapped to a route index, and the result is where the
 * selected index falls in the sorted list: key indices 3, 10 and 20 with selected 12 give 2. Key
 * points that do not snap are left out, and null comes back if the selected point does not snap.
 */
fun Route.midPointIndex(
    keyPoints: List<LatLng>,
    selectedPoint: LatLng
): Int? = selectedPoint
    .closestPointTo(points)
    ?.closestRightIndex
    ?.let { routeIndex ->
        keyPoints
            .mapNotNull { it.closestPointTo(points) }
            .map { it.closestRightIndex }
            .let { it + routeIndex }
            .sorted()
            .indexOf(routeIndex)
    }

fun Route.closestFrom(others: List<Route>): Route = others.minBy { other -> other.distanceBetween(this) }

/**
 * This is the shortest of the four end-to-end distances, so the direction of either route does not
 * matter.
 */
fun Route.distanceBetween(other: Route): Distance =
    listOf(
        points.first() to other.points.first(),
        points.last() to other.points.first(),
        points.first() to other.points.last(),
        points.last() to other.points.last(),
    )
        .minOf { (point1, point2) -> point1.distanceToPoint(point2) }

private fun longerLine(
    line1: Route,
    line2: Route,
): Route =
    if (LatLng.calculateLength(line1.points) > LatLng.calculateLength(line2.points)) {
        line1
    } else {
        line2
    }

fun Route.mergeWith(
    other: Route,
    maximumDistance: Distance = 1000.meters,
): Route {
    val ends = listOf(
        points.first() to other.points.first(),
        points.last() to other.points.first(),
        points.first() to other.points.last(),
        points.last() to other.points.last(),
    )

    val ending = ends
        .minBy { (point1, point2) -> point1.distanceToPoint(point2) }

    // Ends farther apart than the limit are not joined, and the longer route is returned alone.
    if (ending.first.distanceToPoint(ending.second) > maximumDistance) {
        return longerLine(this, other)
    }

    // The pair's position sets the order so that the two closest ends meet, e.g. for
    // first-to-first the other route is reversed and put in front.
    val finalPoints = when (ends.indexOf(ending)) {
        0 -> other.points.reversed() + points
        1 -> points + other.points
        2 -> other.points + points
        3 -> points + other.points.reversed()
        else -> error("Cannot determinate way of merging two lines")
    }

    return Route.create(finalPoints)
}
