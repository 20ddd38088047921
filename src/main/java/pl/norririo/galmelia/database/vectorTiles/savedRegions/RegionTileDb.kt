package pl.norririo.galmelia.database.vectorTiles.savedRegions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class RegionTileDb(
    val savedRegionIdWithType: String,
    val userId: Int,
    val tile: String,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) {
    // savedRegionIdWithType has the form "<areaId>_..._<regionTypeId>"
    val areaId: Int
        get() = savedRegionIdWithType.split("_").first().toInt()

    /**
     * A key without underscores has one part, so this then equals areaId.
     */
    val regionTypeId: Int
        get() = savedRegionIdWithType.split("_").last().toInt()
}
