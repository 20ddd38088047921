package pl.norririo.library.location.provider

import kotlinx.coroutines.flow.MutableSharedFlow
import pl.norririo.library.location.state.LocationState

/**
 * Location updates for one request. The facade resumes it while its flow has subscribers and
 * pauses it otherwise.
 */
interface LocationProvider {
    fun requestLocationUpdates(): MutableSharedFlow<LocationState>
    fun resume()
    fun pause()
    suspend fun getLastLocation(): LocationState
}
