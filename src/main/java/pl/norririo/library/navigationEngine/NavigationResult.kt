package pl.norririo.library.navigationEngine

import pl.norririo.library.latLngAlt.ClosestPoint
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.alert.NavigationAlert
import pl.norririo.library.navigationEngine.locationOnRoute.LocationOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.attraction.AttractionsOnRoute
import pl.norririo.library.navigationEngine.pointOnRoute.instruction.InstructionsOnRoute
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.speed.Speed

/** What one location fix gives: the navigation state and the alerts to announce. */
data class NavigationResult(
    val state: NavigationState,
    val alerts: List<NavigationAlert>,
)

sealed class NavigationState {
    object Finished : NavigationState()

    data class OutOfRoute(
        val nearestPointOnRoute: ClosestPoint,
        val location: LatLngAlt,
    ) : NavigationState() {
        val closestPoint: ClosestPoint get() = nearestPointOnRoute

        /** The direction from the user to the route, in degrees counter-clockwise from north. */
        val angle: Double get() = (360.0 - location.bearingTo(nearestPointOnRoute.point)) % 360.0
    }

    data class Navigating(
        val locationOnRoute: LocationOnRoute,
        /** The route still ahead. */
        val trace: List<LatLngAlt>,
        /** The route behind, up to the user's place on it. */
        val traveled: List<LatLngAlt>,
        val attractionsOnRoute: AttractionsOnRoute,
        val instructionsOnRoute: InstructionsOnRoute,
        val currentSpeed: Speed,
        val avgSpeed: Speed,
    ) : NavigationState() {
        val wholeDistanceToFinish: Distance get() = locationOnRoute.distanceToDestination

        /** At the average speed so far; null while it is zero. */
        val durationToFinish: Duration? get() = wholeDistanceToFinish.withSpeed(avgSpeed)
    }
}
