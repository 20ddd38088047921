package pl.norririo.galmelia.offlineMaps.regions

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.library.latLngAlt.bounds.MapBounds

/** A downloaded region: whether it was claimed from the free quota, its version ([timestamp]) and bounds. */
data class Region(
    val id: RegionId,
    val isClaimed: Boolean,
    val userId: Int,
    val timestamp: Int,
    val mapBounds: MapBounds,
) {
    val regionId: RegionId get() = id
}

/** One tile file of a downloaded region. */
data class RegionTile(
    val id: RegionId,
    val userId: Int,
    val tile: String,
) {
    val regionId: RegionId get() = id
    val fileName: String get() = tile
}

data class RegionWithTiles(
    val region: Region,
    val regionTiles: List<RegionTile>,
) {
    val savedRegion: Region get() = region
    val tiles: List<RegionTile> get() = regionTiles
}
