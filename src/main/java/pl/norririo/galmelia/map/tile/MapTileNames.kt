package pl.norririo.galmelia.map.tile

import android.content.Context
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.mapboxEngine.tile.HybridMapTileType
import pl.norririo.mapboxEngine.tile.StandardMapTileType
import pl.norririo.mapboxEngine.tile.TerrainMapTileType

/** The name the tile picker shows for a tile; a style without one shows its style's name. */
fun MapTileType.getName(context: Context): String = when (this) {
    StandardMapTileType -> context.getString(R.string.standard_a)
    TerrainMapTileType -> context.getString(R.string.terrain_tile)
    HybridMapTileType -> context.getString(R.string.hybrid)
    else -> url.substringAfterLast('/')
}
