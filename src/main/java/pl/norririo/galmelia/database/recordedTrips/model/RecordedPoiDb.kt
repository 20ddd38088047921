/*
 * Room entity for a point of interest recorded on a trip, holding its text, photo path, category
 * id and coordinates, and tied to the trip by tripId.
 */
package pl.norririo.galmelia.database.recordedTrips.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The cascade drops each POI when its trip row is deleted, and the tripId index backs lookups by
 * trip.
 */
@Entity(
    tableName = "recorded_poi",
    foreignKeys = [ForeignKey(
        entity = RecordedTripDb::class,
        parentColumns = ["id"],
        childColumns = ["tripId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("tripId")]
)
class RecordedPoiDb(

    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    var name: String = "",

    var description: String = "",

    var photoPath: String = "",

    var categoryId: Int = -1,

    var latitude: Double = 0.0,

    var longitude: Double = 0.0,

    var tripId: Int = 0
) {

    // Identity is the row id within its trip.
    override fun equals(other: Any?): Boolean {
        // Unsaved POIs keep the default id 0, so two of them in the same trip compare equal.
        return other is RecordedPoiDb && id == other.id && tripId == other.tripId
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + tripId.hashCode()
    }
}
