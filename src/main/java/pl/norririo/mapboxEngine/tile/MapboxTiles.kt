/*
 * Resolves which style URL a map tile loads and tells whether a style is hosted by Mapbox. The
 * tile-type objects hold the hosted style URLs and stored ids, and getStyleUrl takes the standard
 * tiles' URLs from three of them. SetTileResult reports how a tile switch went.
 */
package pl.norririo.mapboxEngine.tile

import pl.norririo.mapEngine.tile.MapTile
import pl.norririo.mapEngine.tile.MapTileType

/**
 * Every hosted style URL below starts with this prefix, so comesFromMapbox recognises each of
 * them.
 */
private const val MAPBOX_SCHEME = "mapbox://"

/** The style URL the map loads for this tile. */
fun MapTile.getStyleUrl(): String = when (this) {
    is MapTile.Url -> url
    is MapTile.Standard.Normal -> StandardMapTileType.url
    is MapTile.Standard.Satellite -> SatelliteMapTileType.url
    is MapTile.Standard.Terrain -> TerrainMapTileType.url
}

/** Styles hosted by Mapbox, which need a connection to load. */
fun String.comesFromMapbox(): Boolean = startsWith(MAPBOX_SCHEME)

object StandardMapTileType : MapTileType {
    override val url: String = "${MAPBOX_SCHEME}styles/mapbox/streets-v11"
    // Each tile type has its own id, from 1 to 4 across the four objects.
    override val id: Int get() = 1
    override val isBaseTile: Boolean get() = true
}

object SatelliteMapTileType : MapTileType {
    override val url: String = "${MAPBOX_SCHEME}styles/mapbox/satellite-v9"
    override val id: Int get() = 2
    override val isBaseTile: Boolean get() = true
}

object HybridMapTileType : MapTileType {
    override val url: String = "${MAPBOX_SCHEME}styles/mapbox/satellite-streets-v11"
    override val id: Int get() = 3
    override val isBaseTile: Boolean get() = true
}

object TerrainMapTileType : MapTileType {
    override val url: String = "${MAPBOX_SCHEME}styles/mapbox/outdoors-v11"
    override val id: Int get() = 4
    override val isBaseTile: Boolean get() = true
}

/**
 * SameAsCurrent lets a caller tell a switch that happened apart from one that was not needed;
 * Failure reuses the setup failure reasons.
 */
sealed class SetTileResult {
    data object Success : SetTileResult()
    data object SameAsCurrent : SetTileResult()
    data class Failure(val reason: pl.norririo.mapboxEngine.setup.SetupFailureReason) : SetTileResult()
}
