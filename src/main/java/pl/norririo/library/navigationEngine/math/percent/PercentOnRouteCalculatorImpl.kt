/*
 * Converts between a position on a route and a percent of the route's whole length, and from a
 * percent back to a distance. A position becomes a percent by snapping it to the nearest route
 * point and measuring from the start to that point.
 */
package pl.norririo.library.navigationEngine.math.percent

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.algorithms.ClosestPointAlgorithm
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.math.onRoute.OnRouteCalculator
import pl.norririo.library.navigationEngine.math.onRoute.RouteWasEmptyException
import pl.norririo.library.units.distance.Distance

class PercentOnRouteCalculatorImpl(private val routeCalculator: OnRouteCalculator) :
    PercentOnRouteCalculator {

    /**
     * Read once at construction and shared by both conversions.
     */
    private val wholeDistance = routeCalculator.wholeDistance

    override fun getPercent(latLngAlt: LatLngAlt): PercentOfRoute {
        // Brute-force search over all route points; a null result means the route has no points.
        val closestPoint =
            ClosestPointAlgorithm.createBruteForceAlgorithm(routeCalculator.points)
                .closestPointTo(latLngAlt)
                ?: throw RouteWasEmptyException()
        val distances = routeCalculator.calculateDistanceFromStartToClosestPoint(closestPoint)
        return calculatePercent(
            wholeDistance = wholeDistance,
            distanceOnRoute = distances.distanceOnRoute
        )
    }

    override fun getDistance(percentOfRoute: PercentOfRoute): Distance {
        // Example: 25% of a 4 km route gives 0.25 * 4 km = 1 km.
        val value = percentOfRoute.value / 100.0
        return wholeDistance * value
    }

    private fun calculatePercent(
        wholeDistance: Distance,
        distanceOnRoute: Distance
    ): PercentOfRoute {
        // Example: 1 km along a 4 km route gives 1,000,000 / 4,000,000 * 100 = 25.
        return PercentOfRoute(
            value =
                distanceOnRoute.inMillimeters / wholeDistance.inMillimeters * 100.0
        )
    }

}
