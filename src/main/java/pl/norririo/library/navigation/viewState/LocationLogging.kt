/*
 * Logs each new location state before passing it to the view model's newLocation handler.
 */
package pl.norririo.library.navigation.viewState

import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigation.logs.NavigationViewLogger

internal fun AppNavigationViewModel.logNewLocation(state: LocationState) {
    NavigationViewLogger.sendLog(log = "new location: $state")
    newLocation(state)
}
