/*
 * Holds what a route direction view shows and works out distance, estimated duration and elevation
 * change from the selected route. Every derived value is a getter, so it is recomputed from
 * selectedRoute on each read and never cached. The duration picks a hiking or bike speed model by
 * routing profile.
 */
package pl.norririo.library.navigationViewLibrary.navigationDirection

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.route.distance.RouteDistanceCalculator
import pl.norririo.library.route.elevation.RouteElevation
import pl.norririo.library.route.speed.BikeSpeedCalculator
import pl.norririo.library.route.speed.HikingSpeedCalculator
import pl.norririo.library.units.duration.toKotlinDuration
import pl.norririo.library.units.speed.kilometersPerHour
import routing.core.profile.RoutingProfile

data class NavigationDirectionViewState(
    val userPosition: LatLng? = null,
    val endPosition: LatLng? = null,
    val fullRoute: List<LatLngAlt> = listOf(),
    val isFullRouteReversed: Boolean = false,
    val isLoopRoute: Boolean = false,
    val selectedRoute: List<LatLngAlt> = listOf(),
    val trackColor: Int? = null,
    val routingProfile: RoutingProfile = RoutingProfile.FOOT

) {
    /**
     * The total is recalculated from selectedRoute each time it is read, and duration reads it
     * again.
     */
    val distance get() = RouteDistanceCalculator.calculate(selectedRoute).totalDistance

    /**
     * Nullable, because withSpeed's result goes through a safe call before it is turned into a
     * Kotlin Duration.
     */
    val duration
        get() =
            if (routingProfile == RoutingProfile.FOOT || routingProfile == RoutingProfile.FOOT_FASTEST) {
                HikingSpeedCalculator().speedFor(
                    selectedRoute,
                    5.kilometersPerHour
                )
                    .let(distance::withSpeed)
                    ?.toKotlinDuration()
            } else {
                BikeSpeedCalculator().speedFor(
                    selectedRoute,
                    15.kilometersPerHour
                )
                    .let(distance::withSpeed)
                    ?.toKotlinDuration()
            }

    /**
     * Gain and loss each build their own RouteElevation from the trace, so reading both walks the
     * route twice.
     */
    val elevationGain get() = RouteElevation.fromTrace(selectedRoute).elevationGain
    val elevationLoss get() = RouteElevation.fromTrace(selectedRoute).elevationLoss
}
