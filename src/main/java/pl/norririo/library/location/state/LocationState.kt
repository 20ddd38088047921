package pl.norririo.library.location.state

import pl.norririo.library.location.model.Location

sealed class LocationState {
    data object NoLocation : LocationState()
    data object NoPermission : LocationState()
    /** The location setting of the device is off. */
    data object Disabled : LocationState()
    data class Success(val location: Location) : LocationState()
}
