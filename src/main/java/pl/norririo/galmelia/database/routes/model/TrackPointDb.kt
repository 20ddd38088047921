/*
 * Room entity for one track point of a trip, keyed by the pair id and tripId, so an id may repeat
 * across trips.
 */
package pl.norririo.galmelia.database.routes.model

import androidx.room.Entity

@Entity(primaryKeys = ["id", "tripId"])
data class TrackPointDb(
    var id: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var elevation: Double = 0.0,
    var time: Int = 0,
    var tripId: Int = 0
) {
    // Identity is the primary key only
    override fun equals(other: Any?): Boolean {
        // Coordinates and time are ignored, so points sharing the key compare equal.
        return other is TrackPointDb && id == other.id && tripId == other.tripId
    }

    override fun hashCode(): Int {
        // Uses the same two key fields as equals, so equal points hash alike.
        return id.hashCode() * 31 + tripId.hashCode()
    }
}
