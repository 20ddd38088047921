/*
 * Room entity that holds one map state as raw bytes, keyed by myMapId.
 */
package pl.norririo.galmelia.database.myMapState

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class MyMapStateDb(
    @PrimaryKey
    val myMapId: String,
    val content: ByteArray
)
