/*
 * Room entity for one recorded GPS fix of a trip, holding position, altitude, accuracy and time in
 * milliseconds, and linked to the trip by tripId.
 */
package pl.norririo.galmelia.database.recordedTrips.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Track points are deleted along with their trip through this cascading foreign key.
 */
@Entity(
    tableName = "track_point",
    foreignKeys = [ForeignKey(
        entity = RecordedTripDb::class,
        parentColumns = ["id"],
        childColumns = ["tripId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("tripId")]
)
class RecordedTrackPointDb(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var latitude: Double = 0.0,

    var longitude: Double = 0.0,

    var altitude: Double = 0.0,

    var accuracy: Double = 0.0,

    var timestampInMillis: Long = 0,

    var tripId: Int = 0
) {

    // Identity is the row id within its trip.
    override fun equals(other: Any?): Boolean {
        return other is RecordedTrackPointDb && id == other.id && tripId == other.tripId
    }

    override fun hashCode(): Int {
        // While id is still the default 0, all points of one trip share this hash and compare
        // equal.
        return id.hashCode() * 31 + tripId.hashCode()
    }
}
