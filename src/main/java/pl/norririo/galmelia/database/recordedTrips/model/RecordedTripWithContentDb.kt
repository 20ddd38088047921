/*
 * Room query result that pairs one trip row with its POIs and track points, matched on tripId.
 */
package pl.norririo.galmelia.database.recordedTrips.model

import androidx.room.Embedded
import androidx.room.Relation

class RecordedTripWithContentDb(
    @Embedded
    val recordedTrip: RecordedTripDb
) {

    /**
     * Both lists stay null until Room fills them when loading this result.
     */
    @Relation(parentColumn = "id", entityColumn = "tripId")
    var recordedPois: List<RecordedPoiDb>? = null

    @Relation(parentColumn = "id", entityColumn = "tripId")
    var recordedTrackPoints: List<RecordedTrackPointDb>? = null
}
