/*
 * Gives one facade over route measurements. Every distance, index and nearest-point query is
 * forwarded unchanged to the wrapped OnRouteCalculator. Percent conversions go through a
 * PercentOnRouteCalculatorImpl built on that same calculator. Because both paths read one object,
 * distances and percentages are computed against the same points and wholeDistance. fromPoints
 * builds the whole chain from a raw point list.
 */
package pl.norririo.library.navigationEngine.math

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.math.dataStructure.FromPositionToEndDistance
import pl.norririo.library.navigationEngine.math.dataStructure.FromStartToPositionDistance
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.navigationEngine.math.onRoute.OnRouteCalculator
import pl.norririo.library.navigationEngine.math.onRoute.OnRouteCalculatorImpl
import pl.norririo.library.navigationEngine.math.onRoute.RouteWasEmptyException
import pl.norririo.library.navigationEngine.math.percent.PercentOnRouteCalculator
import pl.norririo.library.navigationEngine.math.percent.PercentOnRouteCalculatorImpl
import pl.norririo.library.units.distance.Distance

/**
 * Holds no state besides the two calculators, so every result depends solely on onRouteCalculator.
 */
class NavigationCalculator(
    private val onRouteCalculator: OnRouteCalculator
) : PercentOnRouteCalculator,
    OnRouteCalculator {

    /**
     * Built once at construction from the same onRouteCalculator, so percent results share its
     * points and route length.
     */
    private val percentCalculator = PercentOnRouteCalculatorImpl(onRouteCalculator)
    companion object {
        // Uses OnRouteCalculatorImpl's defaults: a RouteDistancesImpl and a k-d tree closest-point
        // algorithm over these points. The points should be in route order, since lengths are
        // summed between consecutive entries.
        fun fromPoints(points: List<LatLngAlt>): NavigationCalculator {
            val onRouteCalculator = OnRouteCalculatorImpl(points)
            return NavigationCalculator(
                onRouteCalculator
            )
        }
    }

    override fun calculateDistanceFromClosestPointToEnd(point: ClosestPoint): FromPositionToEndDistance {
        return onRouteCalculator.calculateDistanceFromClosestPointToEnd(point)
    }

    /**
     * With OnRouteCalculatorImpl, this is thrown when the closest-point search returns null. The
     * ClosestPoint overloads skip that search altogether.
     */
    @Throws(RouteWasEmptyException::class)
    override fun calculateDistanceFromPositionToEnd(position: LatLngAlt): FromPositionToEndDistance {
        return onRouteCalculator.calculateDistanceFromPositionToEnd(position)
    }

    override fun calculateDistanceFromPositionToPosition(start: LatLngAlt, end: LatLngAlt): Distance {
        return onRouteCalculator.calculateDistanceFromPositionToPosition(start, end)
    }

    override fun calculateDistanceFromStartToClosestPoint(point: ClosestPoint): FromStartToPositionDistance {
        return onRouteCalculator.calculateDistanceFromStartToClosestPoint(point)
    }

    @Throws(RouteWasEmptyException::class)
    override fun calculateDistanceFromStartToPosition(position: LatLngAlt): FromStartToPositionDistance {
        return onRouteCalculator.calculateDistanceFromStartToPosition(position)
    }

    override val points: List<LatLngAlt>
        get() = onRouteCalculator.points

    override fun closestPointForDistance(distance: Distance): ClosestPoint {
        return onRouteCalculator.closestPointForDistance(distance)
    }

    override fun fromIndexToEnd(index: Int): Distance {
        return onRouteCalculator.fromIndexToEnd(index)
    }

    override fun fromIndexToIndex(startIndex: Int, endIndex: Int): Distance {
        return onRouteCalculator.fromIndexToIndex(startIndex, endIndex)
    }

    override fun fromStartToIndex(index: Int): Distance {
        return onRouteCalculator.fromStartToIndex(index)
    }

    override val wholeDistance: Distance
        get() = onRouteCalculator.wholeDistance

    /**
     * The percent methods are the only ones routed through percentCalculator rather than straight
     * to onRouteCalculator.
     */
    override fun getDistance(percentOfRoute: PercentOfRoute): Distance {
        return percentCalculator.getDistance(percentOfRoute)
    }

    override fun getPercent(latLng: LatLng): PercentOfRoute {
        return percentCalculator.getPercent(latLng)
    }

    override fun getPercent(latLngAlt: LatLngAlt): PercentOfRoute {
        return percentCalculator.getPercent(latLngAlt)
    }
}
