/*
 * Immutable snapshot of the navigation screen: the shown panel, the voice and new-route toggles,
 * the engine state and route, the user's location and the device orientation. Every field has a
 * default, so an empty instance starts on the TURNS panel with no location.
 */
package pl.norririo.library.navigation.viewState

import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.model.RouteForNavigation

data class AppNavigationViewState(
    val currentPanel: AppNavigationPanelState = AppNavigationPanelState.TURNS,
    val isVoiceEnabled: Boolean = false,
    val findingNewRouteEnabled: Boolean = false,
    val state: NavigationState? = null,
    val routeForNavigation: RouteForNavigation? = null,
    val locationState: LocationState = LocationState.NoLocation,
    val deviceOrientationAngle: Double? = null,
)
