/*
 * Category row whose id is generated when it is inserted as 0; color is stored as a plain Int.
 */
package pl.norririo.galmelia.database.userPoints.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class UserPointCategoryDb(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    var userPointCategoryId: Long = 0,
    @ColumnInfo
    var name: String = "",
    @ColumnInfo
    var color: Int = 0
)
