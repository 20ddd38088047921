package pl.norririo.library.findRoutePanelUiLibrary.userLocationProvider

import pl.norririo.library.coroutineLocation.state.LocationState

/** Gives the user's location when "my location" is chosen on a label. */
interface UserLocationProvider {
    suspend fun getUserLocation(): LocationState
}
