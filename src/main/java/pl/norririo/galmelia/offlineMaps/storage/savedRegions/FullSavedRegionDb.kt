/*
 * Room query result that holds one saved region row together with the tile rows Room matches to it
 * through the savedRegionIdWithType column.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.Embedded
import androidx.room.Relation

data class FullSavedRegionDb(
    @Embedded val savedRegion: SavedRegionDb,
    @Relation(
        parentColumn = "savedRegionIdWithType",
        entityColumn = "savedRegionIdWithType"
    )
    val tiles: List<RegionTileDb>
)
