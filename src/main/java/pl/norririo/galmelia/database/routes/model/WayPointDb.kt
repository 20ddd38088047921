/*
 * Room entity for a named waypoint of a trip, keyed by id and tripId; wayPointId is a separate
 * column outside the key.
 */
package pl.norririo.galmelia.database.routes.model

import androidx.room.Entity

@Entity(primaryKeys = ["id", "tripId"])
data class WayPointDb(
    var id: Int = 0,
    var wayPointId: Int = 0,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var name: String = "",
    var description: String = "",
    var categoryId: Int = -1,
    var photoPath: String = "",
    var localPhoto: Boolean = true,
    var tripId: Int = 0
) {
    // Identity is the primary key only
    override fun equals(other: Any?): Boolean {
        // Name, photo and category play no part, so rows sharing a key count as one in sets.
        return other is WayPointDb && id == other.id && tripId == other.tripId
    }

    override fun hashCode(): Int {
        return id.hashCode() * 31 + tripId.hashCode()
    }
}
