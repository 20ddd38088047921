/*
 * Room entity for one map command row; an id of 0 lets SQLite generate the key when the row is
 * inserted.
 */
package pl.norririo.galmelia.storage.database.command

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MyMapCommandFileDb(
    val commandId: String,
    val timestamp: Long,
    val myMapId: String?,
    val userId: Int? = null,
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
)
