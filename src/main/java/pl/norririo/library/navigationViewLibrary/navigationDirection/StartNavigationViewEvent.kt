/*
 * Defines the event that asks to start navigation, carrying the track, its reversed flag and the
 * routing profile.
 */
package pl.norririo.library.navigationViewLibrary.navigationDirection

import pl.norririo.library.latLngAlt.LatLngAlt
import routing.core.profile.RoutingProfile

sealed class StartNavigationViewEvent {
    class StartNavigation(
        val reversed: Boolean,
        val track: List<LatLngAlt>,
        val routingProfile: RoutingProfile
    ) : StartNavigationViewEvent()
}
