package pl.norririo.galmelia.database.vectorTiles.savedRegions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class SavedRegionDb(
    val regionIdWithType: String,
    val isClaimedDb: Int,
    val userId: Int,
    val version: Int,
    val northEastLat: Double,
    val northEastLng: Double,
    val southWestLat: Double,
    val southWestLng: Double,
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
) {
    /**
     * Any non-zero stored value reads as claimed, not only 1.
     */
    val isClaimed: Boolean
        get() = isClaimedDb != 0

    // regionIdWithType has the form "<areaId>_..._<regionTypeId>"
    val areaId: Int
        get() = regionIdWithType.split("_").first().toInt()

    val regionTypeId: Int
        get() = regionIdWithType.split("_").last().toInt()
}
