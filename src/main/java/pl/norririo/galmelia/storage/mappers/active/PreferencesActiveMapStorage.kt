package pl.norririo.galmelia.storage.mappers.active

import com.russhwolf.settings.Settings

class PreferencesActiveMapStorage(private val settings: Settings) : ActiveMapStorage {

    private val activeMapKey = "active_map_id"

    override suspend fun getActiveMapId(): String {
        val mapId = settings.getStringOrNull(activeMapKey)
        // Falls back to the guest map when nothing has been stored yet
        return mapId.takeIf { !it.isNullOrEmpty() } ?: "MyMap_guest"
    }

    /**
     * Storing an empty id makes later reads return the guest map id, because empty counts as
     * unset.
     */
    override suspend fun changeActiveMap(mapId: String) {
        return settings.putString(activeMapKey, mapId)
    }
}
