/*
 * Keeps one map tile id in private shared preferences under a fixed key; save overwrites any
 * earlier id and writes in the background through apply, and get returns null until an id has been
 * saved.
 */
package pl.norririo.androidMapEngine.tile.memory

import android.content.Context
import pl.norririo.androidMapEngine.tile.id.MapTileId

class MapTileMemory(
    private val context: Context,
) {
    private val pref by lazy {
        context.getSharedPreferences("mapTileMemory", Context.MODE_PRIVATE)
    }
    private val key = "MAP_TILE_KEY"

    fun save(tileId: MapTileId) {
        pref.edit().putString(key, tileId.id).apply()
    }

    fun get(): MapTileId? {
        val id = pref.getString(key, null) ?: return null
        return MapTileId(id)
    }
}
