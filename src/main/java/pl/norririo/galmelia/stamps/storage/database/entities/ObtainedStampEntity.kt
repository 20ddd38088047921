package pl.norririo.galmelia.stamps.storage.database.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId

/**
 * obtainedAt is stored as one '|'-joined text column through LocalDateTimeListConverter.
 */
@Entity(tableName = "ObtainedStampEntity")
class ObtainedStampEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val stampId: StampId,
    val obtainedAt: List<LocalDateTime>,
)
