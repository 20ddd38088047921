/*
 * Gates loadTile with a WAS_CHANGED boolean preference in the TILE_CHANGE_PREFERENCES store, so
 * GalmeliaRoutesMapTileType is saved into MapSettings on the first call and skipped afterwards.
 */
package pl.solletia.tiles

import android.content.Context
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType
import pl.norririo.mapEngine.tile.MapTileType

class OneTimeTileChanger(
    val context: Context,
    private val mapSettings: MapSettings
): Preferences("TILE_CHANGE_PREFERENCES", context) {

    private val WAS_CHANGED = "WAS_CHANGED"

    private var wasTileChanged by BoolPref(key = WAS_CHANGED, defaultValue = false)

    // Switches the map to the Galmelia routes tiles only once per installation
    suspend fun loadTile() {
        if (!wasTileChanged) {
            val tileUsedByUser: MapTileType = GalmeliaRoutesMapTileType
            mapSettings.save(tileUsedByUser)
            // Set only after save returns, so if save throws, the flag stays false and the next
            // call retries.
            wasTileChanged = true
        }
    }
}
