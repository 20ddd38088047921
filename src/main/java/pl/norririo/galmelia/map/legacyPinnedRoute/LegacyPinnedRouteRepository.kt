/*
 * Reads legacy pinned routes from storage until a persisted boolean flag records that
 * synchronization happened.
 */
package pl.norririo.galmelia.map.legacyPinnedRoute

import com.russhwolf.settings.Settings

class LegacyPinnedRouteRepository(
    private val settings: Settings,
    private val legacyPinnedRouteStorage: LegacyPinnedRouteStorage
) {
    private val key: String = "legacy pinned route synchronization"

    val wasSynchronized: Boolean
        get() = settings.getBoolean(key, defaultValue = false)

    fun markAsSynchronized() {
        settings.putBoolean(key, true)
    }

    /**
     * Empty once markAsSynchronized has stored the flag; storage is read only before that.
     */
    suspend fun getNotSynchronizedRoutes() = if (wasSynchronized) emptyList()
    else legacyPinnedRouteStorage.getAll()
}
