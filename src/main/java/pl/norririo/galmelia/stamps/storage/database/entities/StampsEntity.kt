/*
 * Room table StampsTable holding a byte blob with its update Instant; toString prints only id and
 * time, never the content bytes.
 */
package pl.norririo.galmelia.stamps.storage.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.Instant

@Entity(tableName = "StampsTable")
class StampsEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val content: ByteArray,
    val updatedAt: Instant
){
    override fun toString(): String {
        return "Id $id $updatedAt"
    }
}
