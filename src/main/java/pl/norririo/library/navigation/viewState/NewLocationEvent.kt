/*
 * Sends a NewUserLocation event with the position from a successful location state, and null for
 * any other state.
 */
package pl.norririo.library.navigation.viewState

import pl.norririo.library.location.state.LocationState

internal suspend fun AppNavigationViewModel.sendNewLocationEvent(state: LocationState) {
    val position = if (state is LocationState.Success) state.location.position else null
    sendEvent(AppNavigationEvent.NewUserLocation(position))
}
