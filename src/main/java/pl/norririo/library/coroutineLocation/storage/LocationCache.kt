/*
 * Keeps the latest LocationState in memory. It also persists the latest Success as JSON in private
 * shared preferences, together with the wall-clock time it was saved. saved reads that entry back
 * and drops it when it is older than a given age.
 */
package pl.norririo.library.coroutineLocation.storage

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.state.LocationState

/**
 * The last state in memory, and the last successful location on disk with its save time.
 */
internal object LocationCache {

    /**
     * The save time travels with the state, so age checks still work after a restart.
     */
    @Serializable
    private class SavedLocation(val state: LocationState.Success, val savedAt: Long)

    private const val KEY = "saved_location"

    /**
     * Held in memory only, so it is NoLocation after each process start until update runs.
     */
    var cached: LocationState = LocationState.NoLocation
        private set

    /**
     * Looked up on every access, which needs CoroutineLocationInitProvider.appContext to be set
     * already.
     */
    private val preferences
        get() = CoroutineLocationInitProvider.appContext.getSharedPreferences("coroutine_location", Context.MODE_PRIVATE)

    fun update(state: LocationState) {
        cached = state
        if (state is LocationState.Success) {
            val entry = SavedLocation(state, System.currentTimeMillis())
            // apply writes to disk asynchronously but updates the in-memory preferences at once,
            // so a saved call right after sees the new entry.
            preferences.edit().putString(KEY, Json.encodeToString(SavedLocation.serializer(), entry)).apply()
        }
    }

    /**
     * @param maxAgeMillis null accepts a location of any age
     */
    fun saved(maxAgeMillis: Long?): LocationState.Success? {
        val text = preferences.getString(KEY, null) ?: return null
        // Unreadable or incompatible JSON counts as no saved location instead of throwing.
        val entry = runCatching { Json.decodeFromString(SavedLocation.serializer(), text) }.getOrNull() ?: return null
        // For example, an entry saved 90 000 ms ago with maxAgeMillis 60 000 gives null, while one
        // exactly 60 000 ms old still passes.
        if (maxAgeMillis != null && System.currentTimeMillis() - entry.savedAt > maxAgeMillis) return null
        return entry.state
    }
}
