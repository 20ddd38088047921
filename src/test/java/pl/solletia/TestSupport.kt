package pl.solletia

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import pl.norririo.library.location.locations.Locations
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.state.LocationState
import pl.norririo.library.units.duration.Duration

/** Runs the main looper until [condition] holds, for at most ten seconds. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A phone that has no position yet. */
object NoLocations : Locations {
    override suspend fun observeLocation(locationRequest: LocationRequest) = kotlinx.coroutines.flow.emptyFlow<LocationState>()
    override suspend fun getLastLocation(locationRequest: LocationRequest): LocationState = LocationState.NoLocation
    override fun getLastCachedLocation(): LocationState = LocationState.NoLocation
    override fun getLastSavedLocation(notOlderThan: Duration?): LocationState.Success? = null
    override fun getLastCachedOrSavedSuccessfulLocation(notOlderThan: Duration?): LocationState.Success? = null
    override fun saveSuccessLocation(location: LocationState.Success) = Unit
}
