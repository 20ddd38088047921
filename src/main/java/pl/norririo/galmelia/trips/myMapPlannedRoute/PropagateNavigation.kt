/*
 * Emits exactly one view event per call: navigation start with the route, profile and
 * configuration, or an error when the route is null.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import routing.core.profile.RoutingProfile

suspend fun MyMapPlannedRouteViewModel.propagateNavigation(
    navigation: RouteForNavigation?,
    routingProfile: RoutingProfile,
    navigationConfiguration: NavigationConfiguration
) {
    mutableViewEvent.emitEvent(
        if (navigation != null) {
            MyMapPlannedRouteViewEvent.StartNavigation(navigation, routingProfile, navigationConfiguration)
        } else {
            // A null route drops the profile and configuration, and the error event carries no
            // data.
            MyMapPlannedRouteViewEvent.NavigationError
        }
    )
}
