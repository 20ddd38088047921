/*
 * Stores two map-screen values in a DataStore preferences file: the last refresh time, kept as
 * epoch milliseconds, and a flag for whether the tutorial was seen. Writes go through edit, and
 * reads take the first snapshot that the data flow emits.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.datetime.Instant

class MyMapPreferences(private val context: Context) {
    private val Context.dataStore by preferencesDataStore(name = "my_map_time_memory")
    private val myMapRefreshKey = longPreferencesKey("my_map_time")
    private val wasTutorialSeenKey = booleanPreferencesKey("was_tutorial_seen")

    suspend fun saveMyMapRefresh(time: Instant) {
        context.dataStore.edit { prefs ->
            prefs[myMapRefreshKey] = time.toEpochMilliseconds()
        }
    }

    suspend fun getMyMapRefresh(): Instant? {
        val time = context.dataStore.data.firstOrNull()?.get(myMapRefreshKey)
        // A stored 0 is treated like a missing key, so both give null; any other value, such as
        // 1500, becomes the Instant 1500 ms after the epoch.
        return if (time == null || time == 0L) null else Instant.fromEpochMilliseconds(time)
    }

    suspend fun tutorialSeen() {
        context.dataStore.edit { prefs ->
            prefs[wasTutorialSeenKey] = true
        }
    }

    suspend fun resetTutorial() {
        context.dataStore.edit { prefs ->
            prefs[wasTutorialSeenKey] = false
        }
    }

    suspend fun getTutorialSeen(): Boolean {
        // When there is no snapshot or the key is missing, this returns false, so the tutorial
        // counts as unseen until tutorialSeen has run.
        return context.dataStore.data.firstOrNull()?.get(wasTutorialSeenKey) ?: false
    }
}
