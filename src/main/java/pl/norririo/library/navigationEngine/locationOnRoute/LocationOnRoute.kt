package pl.norririo.library.navigationEngine.locationOnRoute

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.location.model.Location
import pl.norririo.library.navigationEngine.math.NavigationCalculator
import pl.norririo.library.navigationEngine.math.dataStructure.PercentOfRoute
import pl.norririo.library.units.distance.Distance

/**
 * A location fix projected onto the route: the closest point of the route, how far along the
 * route it lies and how far it is from there to the destination.
 */
data class LocationOnRoute(
    val location: Location,
    val closestPointOnRoute: ClosestPoint,
    val locationPercent: PercentOfRoute,
    val distanceToDestination: Distance,
    private val calculator: NavigationCalculator,
) {
    /** Along the route from this location's closest point to [point]'s place on the route. */
    fun distanceToPointOnRoute(point: LatLngAlt): Distance {
        val here = calculator.getDistance(locationPercent)
        val there = calculator.getDistance(calculator.getPercent(point))
        return if (there > here) there - here else here - there
    }
}
