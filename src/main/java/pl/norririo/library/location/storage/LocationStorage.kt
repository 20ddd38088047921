/*
 * Keeps one location state in memory and writes successful locations to Settings under a single
 * fixed key, stamping each with the injected clock's current time. Callers can cache any state but
 * can only save Success states, and they read saved entries back with an optional age limit.
 */
package pl.norririo.library.location.storage

import com.russhwolf.settings.Settings
import com.russhwolf.settings.serialization.decodeValueOrNull
import com.russhwolf.settings.serialization.encodeValue
import kotlinx.datetime.Clock
import pl.norririo.library.location.state.LocationState
import kotlin.time.Duration

class LocationStorage(private val settings: Settings, private val clock: Clock = Clock.System) {

    var cached: LocationState = LocationState.NoLocation
        private set

    private val key = "SavedLocation"

    fun cache(locationState: LocationState) {
        cached = locationState
    }

    fun save(locationState: LocationState.Success) {
        settings.encodeValue(LocationEntry.serializer(), key, LocationEntry(locationState.location, clock.now()))
    }

    /**
     * Returns null when nothing decodes under the key or when the entry is older than maxEntryAge,
     * and a null maxEntryAge accepts any age. Example: with an entry saved at 10:00 and a
     * 30-minute limit, reading at 10:31 gives null, while reading at exactly 10:30 still returns
     * the location.
     */
    fun saved(maxEntryAge: Duration?): LocationState.Success? {
        val entry = settings.decodeValueOrNull(LocationEntry.serializer(), key) ?: return null
        if (maxEntryAge != null) {
            if (entry.saveTime.plus(maxEntryAge) < clock.now()) {
                return null
            }
        }
        return LocationState.Success(entry.location)
    }

    /**
     * Always replaces the in-memory state, but only Success states are written to Settings.
     */
    fun cacheAndSaveIfPossible(locationState: LocationState) {
        cache(locationState)
        if (locationState is LocationState.Success) {
            save(locationState)
        }
    }
}
