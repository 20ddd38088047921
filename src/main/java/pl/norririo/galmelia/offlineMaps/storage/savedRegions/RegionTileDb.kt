/*
 * Room entity for one tile string that belongs to a user's saved region. The link to the parent is
 * a single text key made of the area id and the region type id joined by an underscore. Deleting
 * or rekeying the parent cascades to its tiles. The key column and the tile column are each
 * indexed.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.ForeignKey.Companion.CASCADE
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "RegionTileDb",
    foreignKeys = [ForeignKey(
        entity = SavedRegionDb::class,
        parentColumns = arrayOf("regionIdWithType"),
        childColumns = arrayOf("savedRegionIdWithType"),
        onDelete = CASCADE,
        onUpdate = CASCADE,
    )],
    indices = [Index(value = ["savedRegionIdWithType"]), Index(value = ["tile"])]
)
class RegionTileDb(
    @ColumnInfo val savedRegionIdWithType: String,
    @ColumnInfo val userId: Int,
    @ColumnInfo val tile: String,
    @PrimaryKey(autoGenerate = true) var id: Int = 0
) {
    // For example, areaId 12 and regionTypeId 3 give the key "12_3", and id stays 0 so Room
    // generates it on insert.
    constructor(
        areaId: Int,
        regionTypeId: Int,
        userId: Int,
        tile: String
    ) : this(
        "${areaId}_$regionTypeId",
        userId,
        tile
    )

    // Both getters parse the key back by splitting on "_", so "12_3" gives 12 and 3; a part that
    // is not a number throws NumberFormatException.
    val areaId: Int
        get() = savedRegionIdWithType.split("_").first().toInt()
    val regionTypeId: Int
        get() = savedRegionIdWithType.split("_").last().toInt()
}
