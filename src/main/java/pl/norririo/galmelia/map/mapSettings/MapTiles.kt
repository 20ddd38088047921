package pl.norririo.galmelia.map.mapSettings

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.mapboxEngine.tile.HybridMapTileType
import pl.norririo.mapboxEngine.tile.SatelliteMapTileType
import pl.norririo.mapboxEngine.tile.StandardMapTileType
import pl.norririo.mapboxEngine.tile.TerrainMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaDarkMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaRoutesMapTileType
import pl.norririo.galmelia.map.mapSettings.galmeliaTiles.GalmeliaWinterMapTileType

/**
 * A tile counts as Galmelia exactly when it is not a base tile.
 */
val MapTileType.isGalmeliaTile: Boolean
    get() = isBaseTile.not()

/**
 * The dark and winter Galmelia tiles plus satellite and hybrid count as pro.
 */
val MapTileType.isPro get() = this is GalmeliaDarkMapTileType
        || this is GalmeliaWinterMapTileType || this is SatelliteMapTileType
        || this is HybridMapTileType

object MapTiles {
    val tiles: List<MapTileType> =
        listOf(
            GalmeliaMapTileType,
            GalmeliaRoutesMapTileType,
            GalmeliaDarkMapTileType,
            GalmeliaWinterMapTileType,
            StandardMapTileType,
            SatelliteMapTileType,
            HybridMapTileType,
            TerrainMapTileType,
        )

    /**
     * An id that matches no tile falls back to GalmeliaRoutesMapTileType, so unknown stored ids
     * never fail. If ids repeat, the earliest entry in tiles wins.
     */
    fun fromInt(id: Int) = tiles.firstOrNull { it.id == id } ?: GalmeliaRoutesMapTileType
}
