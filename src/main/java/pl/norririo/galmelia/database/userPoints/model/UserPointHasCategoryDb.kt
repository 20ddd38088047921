/*
 * Join row linking a point uuid to a category id, with the pair as its key.
 */
package pl.norririo.galmelia.database.userPoints.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(primaryKeys = ["uuid", "userPointCategoryId"])
data class UserPointHasCategoryDb(
    @ColumnInfo
    var uuid: String,
    @ColumnInfo
    var userPointCategoryId: Long
)
