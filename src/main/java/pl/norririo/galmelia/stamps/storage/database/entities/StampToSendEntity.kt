package pl.norririo.galmelia.stamps.storage.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId

/**
 * Keep the default id of 0 so the insert assigns the key. No index stops duplicate stampIds.
 */
@Entity(tableName = "StampToSendEntity")
class StampToSendEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val stampId: StampId,
    val obtainedAt: LocalDateTime,
)
