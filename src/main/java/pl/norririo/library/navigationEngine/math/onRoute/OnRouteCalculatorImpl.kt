/*
 * Measures positions against a route by combining their projection onto it with whole-segment sums
 * from distances. All RouteDistances calls are delegated to distances as well. The start and end
 * queries find the projection through closestPointCreator, then hand it to their ClosestPoint
 * counterparts, which do the arithmetic.
 */
package pl.norririo.library.navigationEngine.math.onRoute

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.algorithms.ClosestPointAlgorithm
import pl.norririo.library.navigationEngine.math.dataStructure.FromPositionToEndDistance
import pl.norririo.library.navigationEngine.math.dataStructure.FromStartToPositionDistance
import pl.norririo.library.navigationEngine.math.distances.RouteDistances
import pl.norririo.library.navigationEngine.math.distances.RouteDistancesImpl
import pl.norririo.library.units.distance.Distance

class OnRouteCalculatorImpl(
    override val points: List<LatLngAlt>,
        val distances: RouteDistances = RouteDistancesImpl(points),
        val closestPointCreator: ClosestPointAlgorithm = ClosestPointAlgorithm.createKDTreeAlgorithm(points),
    ) : OnRouteCalculator, RouteDistances by distances {

    override fun calculateDistanceFromPositionToPosition(
        start: LatLngAlt,
        end: LatLngAlt
    ): Distance {
        // Calls closestPointTo on the raw point list rather than closestPointCreator. It joins the
        // two projections in a straight line, not along the route, then adds each position's
        // offset from the route.
        val closestStart = start.closestPointTo(points)!!
        val closestEnd = end.closestPointTo(points)!!
        return closestStart.point.distanceToPoint(closestEnd.point) + closestStart.distanceToRoute + closestEnd.distanceToRoute
    }

    @Throws(RouteWasEmptyException::class)
    override fun calculateDistanceFromStartToPosition(
        position: LatLngAlt
    ): FromStartToPositionDistance {
        // A null projection is treated as an empty route and becomes RouteWasEmptyException.
        val closestPoint: ClosestPoint =
            closestPointCreator.closestPointTo(position)  ?: throw RouteWasEmptyException()
        return calculateDistanceFromStartToClosestPoint(closestPoint)
    }

    override fun calculateDistanceFromStartToClosestPoint(
        closestPoint: ClosestPoint
    ): FromStartToPositionDistance {
        val distanceFromClosestLeftPointToPoint =
            closestPoint.point.distanceToPoint(points[closestPoint.closestLeftIndex])
        // Adds the route length up to the left vertex to the direct distance from that vertex to
        // the projected point. With segments [0, 5, 3, 2], left index 1 and the point 1 m past it,
        // the result is 5 + 1 = 6. A left index of 0 sums nothing.
        val distanceFromStartToPosition =
            distances.fromIndexToIndex(0, closestPoint.closestLeftIndex)+distanceFromClosestLeftPointToPoint
        return FromStartToPositionDistance(
            positionToRouteDistance = closestPoint.distanceToRoute,
            startToPositionDistance = distanceFromStartToPosition
        )
    }

    @Throws(RouteWasEmptyException::class)
    override fun calculateDistanceFromPositionToEnd(
        position: LatLngAlt
    ): FromPositionToEndDistance {
        val closestPoint =
            closestPointCreator.closestPointTo(position) ?: throw RouteWasEmptyException()
        return calculateDistanceFromClosestPointToEnd(closestPoint)
    }

    override fun calculateDistanceFromClosestPointToEnd(
        closestPoint: ClosestPoint
    ): FromPositionToEndDistance {
        val distanceFromClosestRightPointToPoint =
            closestPoint.point.distanceToPoint(points[closestPoint.closestRightIndex])
        // Mirrors the start case, measuring from the right vertex. In the same example the point
        // is 2 m before vertex 2, so this gives 2 + 2 = 4, and 6 + 4 equals the whole 10.
        val distanceFromClosestRightPointToEnd =
            distances.fromIndexToIndex(closestPoint.closestRightIndex, points.lastIndex)
        val distanceFromPositionToEnd =
            distanceFromClosestRightPointToEnd + distanceFromClosestRightPointToPoint
        return FromPositionToEndDistance(
            positionToRoute = closestPoint.distanceToRoute,
            routeToEndDistance = distanceFromPositionToEnd,
        )
    }
}
