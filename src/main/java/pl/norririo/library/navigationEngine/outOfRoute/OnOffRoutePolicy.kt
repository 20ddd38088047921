/*
 * Decides whether the user is on or off the route with hysteresis. Leaving needs a distance of at
 * least outOfRouteLimit, coming back needs less than backOnRouteDistance, and each answer is kept
 * for the next call.
 */
package pl.norririo.library.navigationEngine.outOfRoute

import pl.norririo.library.navigationEngine.configuration.OnOffRouteConfiguration
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute

internal class OnOffRoutePolicy(
    val configuration: OnOffRouteConfiguration
) {

    private var wasOnRoute: Boolean? = null
    fun isOnRoute(locationOnRoute: LocationOnRoute): Boolean {
        return calculateState(
            isOnRoute = locationOnRoute.closestPointOnRoute.distanceToRoute < configuration.outOfRouteLimit,
            locationOnRoute = locationOnRoute
        ).also {
            // Stored after every call; only the first call, while this is still null, uses the
            // plain outOfRouteLimit test.
            wasOnRoute = it
        }
    }

    // Returning to the route after being off it requires getting within backOnRouteDistance.
    private fun calculateState(
        isOnRoute: Boolean,
        locationOnRoute: LocationOnRoute
    ) = wasOnRoute?.let { wasOnRoute ->
        if (isOnRoute.not()) {
            false
        } else if (wasOnRoute && isOnRoute) {
            true
        } else if (wasOnRoute.not() && isOnRoute) {
            // With outOfRouteLimit 30 and backOnRouteDistance 10, a user who was off route stays
            // off at 20 and counts as on at 8.
            isCloseEnoughToRouteToChangeState(locationOnRoute)
        } else {
            false
        }
    } ?: isOnRoute

    private fun isCloseEnoughToRouteToChangeState(locationOnRoute: LocationOnRoute) =
        locationOnRoute.closestPointOnRoute.distanceToRoute < configuration.backOnRouteDistance

}
