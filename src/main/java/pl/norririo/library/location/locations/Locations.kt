/*
 * Entry points for reading location: a flow of states and a one-off state for a request, the last
 * cached state, and saved successful fixes, which take an optional notOlderThan duration and may
 * be absent.
 */
package pl.norririo.library.location.locations

import kotlinx.coroutines.flow.Flow
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.duration.Duration

interface Locations {
    suspend fun observeLocation(locationRequest: LocationRequest): Flow<LocationState>
    suspend fun getLastLocation(locationRequest: LocationRequest): LocationState
    fun getLastCachedLocation(): LocationState
    fun getLastSavedLocation(notOlderThan: Duration? = null): LocationState.Success?
    fun getLastCachedOrSavedSuccessfulLocation(notOlderThan: Duration? = null): LocationState.Success?
    fun saveSuccessLocation(location: LocationState.Success)
}
