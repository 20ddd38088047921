/*
 * Room entity for one pause in a recorded trip, kept as start and end times in milliseconds and
 * tied to its trip by tripId.
 */
package pl.norririo.galmelia.database.recordedTrips.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting the parent trip row also deletes its pause rows.
 */
@Entity(
    tableName = "pause_interval",
    foreignKeys = [ForeignKey(
        entity = RecordedTripDb::class,
        parentColumns = ["id"],
        childColumns = ["tripId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("tripId")]
)
class PauseIntervalDb(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var startTimestampInMillis: Long,

    var endTimestampInMillis: Long,

    var tripId: Int = 0
) {

    // Identity is the row id within its trip.
    override fun equals(other: Any?): Boolean {
        return other is PauseIntervalDb && id == other.id && tripId == other.tripId
    }

    override fun hashCode(): Int {
        // For example, id 3 in trip 7 hashes to 3*31+7 = 100.
        return id.hashCode() * 31 + tripId.hashCode()
    }
}
