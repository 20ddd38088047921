/*
 * Row for one user point. id is the generated key, while uuid is the column that link rows and
 * category lookups join on.
 */
package pl.norririo.galmelia.database.userPoints.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Every field has a default, so a row can be built empty; an id of 0 makes the insert assign a new
 * key.
 */
@Entity
data class UserPointDb(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var id: Int = 0,
    @ColumnInfo
    val uuid: String = "",
    @ColumnInfo
    var userPointId: Int = 0,
    @ColumnInfo
    var latitude: Double = 0.0,
    @ColumnInfo
    var longitude: Double = 0.0,
    @ColumnInfo
    var name: String = "",
    @ColumnInfo
    var description: String = "",
    @ColumnInfo
    var poiCategoryId: Int = -1,
    @ColumnInfo
    var thumbPhotoPath: String = "",
    @ColumnInfo
    var photoPath: String = "",
    @ColumnInfo
    var addDateMillis: Long = 0,
    @ColumnInfo
    var updateDateMillis: Long = 0
)
