/*
 * Room entity for a user's saved map region: a bounding box from two corner points, a version, a
 * claimed flag stored as an integer, and the area and region type packed into one string key.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable")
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
    var id: Int = 0,
) {
    /**
     * Builds the combined key, so areaId 12 and regionTypeId 3 give "12_3", and stores the flag as
     * 1 or 0; id stays 0 so Room generates it on insert.
     */
    constructor(
        areaId: Int,
        regionTypeId: Int,
        isClaimed: Boolean,
        userId: Int,
        version: Int,
        northEastLat: Double,
        northEastLng: Double,
        southWestLat: Double,
        southWestLng: Double,
    ) : this(
        "${areaId}_${regionTypeId}",
        isClaimed.toInt(),
        userId,
        version,
        northEastLat,
        northEastLng,
        southWestLat,
        southWestLng,
    )

    /**
     * Any nonzero stored value reads as claimed, not only 1.
     */
    val isClaimed: Boolean
        get() = isClaimedDb != 0

    // regionIdWithType has the form "<areaId>_<regionTypeId>"
    val areaId: Int
        get() = regionIdWithType.split("_").first().toInt()

    /**
     * Takes the text after the last underscore, so "12_3" gives 3; a non-numeric segment makes
     * toInt throw NumberFormatException.
     */
    val regionTypeId: Int
        get() = regionIdWithType.split("_").last().toInt()
}

/**
 * Maps true to 1 and false to 0 so flags fit integer columns.
 */
fun Boolean.toInt() = if (this) 1 else 0
