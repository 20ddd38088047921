/*
 * Sealed, serializable result of a location lookup: three cases that carry no data, or Success
 * wrapping an Android Location.
 */
package pl.norririo.library.coroutineLocation.state

import android.location.Location
import kotlinx.serialization.Serializable

@Serializable
sealed class LocationState {
    @Serializable
    object NoLocation : LocationState()

    @Serializable
    object NoPermission : LocationState()

    @Serializable
    object LocationDisabled : LocationState()

    @Serializable
    data class Success(
        @Serializable(with = LocationSerializer::class)
        val location: Location,
    ) : LocationState()
}
