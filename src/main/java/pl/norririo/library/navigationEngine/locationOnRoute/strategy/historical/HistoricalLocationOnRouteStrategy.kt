package pl.norririo.library.navigationEngine.locationOnRoute.strategy.historical

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.navigationEngine.Navigation
import pl.norririo.library.navigationEngine.configuration.HistoricalLocationStrategyConfiguration
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.locationOnRoute.strategy.LocationOnRouteStrategy
import pl.norririo.library.navigationEngine.math.onRoute.RouteWasEmptyException

/**
 * Where a route passes the same place more than once, the closest point alone can jump between
 * passes: the closest point of every segment near the fix is a candidate, and [PreviousPercents]
 * keeps the one that fits the recent positions along the route.
 */
internal class HistoricalLocationOnRouteStrategy(
    private val navigation: Navigation,
    private val configuration: HistoricalLocationStrategyConfiguration,
) : LocationOnRouteStrategy {

    private val calculator get() = navigation.routeForNavigation.calculator

    private val previousPercents by lazy {
        PreviousPercents(calculator, configuration.distanceLimit, configuration.historyStackSize)
    }

    override suspend fun get(location: Location): LocationOnRoute {
        val points = calculator.points
        val real = location.position.closestPointTo(points) ?: throw RouteWasEmptyException()
        val candidates = points.zipWithNext().mapIndexedNotNull { index, (start, end) ->
            location.position.closestPointTo(listOf<LatLngAlt>(start, end))
                ?.let { ClosestPoint(it.point, index, index + 1, it.fraction, it.distanceToSegment) }
                ?.takeIf { it.distanceToSegment <= configuration.closePointsRadius }
        }
        val chosen = previousPercents.getTheMostValid(candidates, real)
        return LocationOnRoute(
            location = location,
            closestPointOnRoute = chosen,
            locationPercent = calculator.getPercent(chosen.point),
            distanceToDestination = calculator.calculateDistanceFromClosestPointToEnd(chosen).routeToEndDistance,
            calculator = calculator,
        )
    }
}
