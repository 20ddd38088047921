package pl.norririo.galmelia.recordTrackDomain.database.model

/** A trip with its places and track points. */
data class RecordedTripWithContent(
    val trip: RecordedTrip,
    val poiList: List<RecordedPoi>,
    val trackPoints: List<TrackPoint>,
)
