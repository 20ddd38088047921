/*
 * Defines the results a navigation view model turns into new AppNavigationViewState values. Each
 * result carries only the fields it changes, and its toViewState copies the previous state with
 * just those fields replaced. Every other field carries over, so results applied one after another
 * add up: for example, InitConfiguration followed by VoiceEnabledChange leaves both
 * findingNewRouteEnabled and isVoiceEnabled set.
 */
package pl.norririo.library.navigation.viewState

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.model.RouteForNavigation

sealed class AppNavigationViewResult : ViewResult<AppNavigationViewState> {

    /**
     * Result sent when navigation view state is updated
     * */
    class UpdateEngineViewState(
        val state: NavigationState?,
        val routeForNavigation: RouteForNavigation?,
        val locationState: LocationState
    ) : AppNavigationViewResult() {

        /**
         * Replaces the engine state, route and location together in one copy, so a null state or
         * route from the engine clears the earlier one rather than keeping it, while the panel,
         * voice and configuration fields carry over.
         */
        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            return previousState.copy(
                state = state,
                routeForNavigation = routeForNavigation,
                locationState = locationState
            )
        }
    }

    /**
     * Configuration info, sets whether finding a new route is enabled
     * */
    class InitConfiguration(
        val findingNewRouteEnabled: Boolean
    ) : AppNavigationViewResult() {

        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            return previousState.copy(findingNewRouteEnabled = findingNewRouteEnabled)
        }
    }

    /**
     * Info about selected panel button
     * */
    /**
     * A new position of the user, whether found or not.
     * */
    class NewLocation(
        val locationState: LocationState
    ) : AppNavigationViewResult() {

        /**
         * Only the location changes, and engine state and route stay as they were;
         * UpdateEngineViewState also writes locationState, so whichever of the two is applied last
         * decides the stored location.
         */
        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            return previousState.copy(locationState = locationState)
        }
    }

    /**
     * Sets currentPanel to the chosen panel and leaves all other fields as they were.
     */
    class ButtonSelected(
        val button: AppNavigationPanelState
    ) : AppNavigationViewResult() {

        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            return previousState.copy(currentPanel = button)
        }
    }

    /**
     * Result sent when user voice is enabled change
     * */
    class VoiceEnabledChange(
        val enabled: Boolean
    ) : AppNavigationViewResult() {

        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            return previousState.copy(isVoiceEnabled = enabled)
        }
    }

    /**
     * Result sent when device orientation angle changes
     * */
    class SetDeviceOrientationAngle(
        val deviceOrientationAngle: Double?
    ) : AppNavigationViewResult() {

        override fun toViewState(previousState: AppNavigationViewState): AppNavigationViewState {
            // A null angle is stored as it is, which clears any earlier angle.
            return previousState.copy(deviceOrientationAngle = deviceOrientationAngle)
        }
    }
}
