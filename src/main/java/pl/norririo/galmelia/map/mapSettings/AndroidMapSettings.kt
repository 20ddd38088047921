/*
 * Keeps the map settings in private shared preferences and mirrors each one in a MutableStateFlow.
 * The flows are read from the preferences once, at construction, and answer every getter and
 * observer after that. Each save writes the preference first and then updates the flow, so
 * observers see only values already handed to storage. The active map is stored as three keys, and
 * the code key alone decides whether a map is picked.
 */
package pl.norririo.galmelia.map.mapSettings

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.map.base.settings.MapTilt
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType

/** The map settings kept in the "map_settings" shared preferences: picked tile, active map, 3-D layer. */
class AndroidMapSettings(context: Context) : MapSettings {
    /**
     * Every setting of this class lives in this one preferences file, under the keys used below.
     */
    private val preferences = context.getSharedPreferences("map_settings", Context.MODE_PRIVATE)

    /**
     * Seeded once from storage. Later reads come from memory, and saves keep the two in step.
     */
    private val activeMap = MutableStateFlow(readActiveMap())
    /**
     * On a first run there is no stored id, so the picked tile starts as the Galmelia routes tile.
     */
    private val pickedTile = MutableStateFlow(MapTiles.fromInt(preferences.getInt("picked_tile", GalmeliaRoutesMapTileType.id)))
    /**
     * The 3-D layer is off until set3dLayer turns it on.
     */
    private val layer3d = MutableStateFlow(preferences.getBoolean("layer_3d", false))

    private fun readActiveMap(): ActiveMap {
        // A missing code means no map was picked, whatever id or flag remains stored.
        val code = preferences.getString("active_map_code", null) ?: return ActiveMap.NotPicked
        // A picked map with no stored id or flag reads as id 0 and enabled.
        return ActiveMap.Picked(
            MapId(preferences.getLong("active_map_id", 0), code),
            preferences.getBoolean("active_map_enabled", true)
        )
    }

    override suspend fun get(): ActiveMap = activeMap.value
    override fun observeActiveMap(): Flow<ActiveMap> = activeMap

    /**
     * The tilt is derived from the 3-D flag: the Layer3D tilt when the flag is on, the Normal tilt
     * when it is off.
     */
    override fun getMapTilt(): Double = if (layer3d.value) MapTilt.Layer3D.value else MapTilt.Normal.value

    override suspend fun getPickedTile(): MapTileType = pickedTile.value
    override fun observePickedTile(): Flow<MapTileType> = pickedTile
    override suspend fun save(mapBaseTile: MapTileType) {
        // The tile is stored by its numeric id. The constructor rebuilds it with MapTiles.fromInt.
        preferences.edit { putInt("picked_tile", mapBaseTile.id) }
        pickedTile.value = mapBaseTile
    }

    override fun getPossibleTiles(): Array<MapTileType> = MapTiles.tiles.toTypedArray()
    override fun is3dLayerActive(): Boolean = layer3d.value
    override fun observe3dLayerActive(): Flow<Boolean> = layer3d
    /**
     * The preference is written before the flow is updated. Setting the value it already has emits
     * nothing new, because a StateFlow skips equal values.
     */
    override suspend fun set3dLayer(enable: Boolean) {
        preferences.edit { putBoolean("layer_3d", enable) }
        layer3d.value = enable
    }

    override suspend fun save(activeMap: ActiveMap) {
        preferences.edit {
            when (activeMap) {
                // Only the code is removed. The id and enabled keys stay, but readActiveMap
                // ignores them without a code.
                ActiveMap.NotPicked -> remove("active_map_code")
                is ActiveMap.Picked -> {
                    putString("active_map_code", activeMap.mapId.code)
                    putLong("active_map_id", activeMap.mapId.id)
                    putBoolean("active_map_enabled", activeMap.isEnabled)
                }
            }
        }
        // The flow is updated after the edit, so observeActiveMap subscribers get the new map.
        this.activeMap.value = activeMap
    }
}
