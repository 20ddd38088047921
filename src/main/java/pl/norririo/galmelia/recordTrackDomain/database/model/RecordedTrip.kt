package pl.norririo.galmelia.recordTrackDomain.database.model

import java.util.Date
import kotlin.time.Duration
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** A recorded trip's header. */
data class RecordedTrip(
    val id: RecordedRouteId = RecordedRouteId(0),
    val type: RecordedTripType,
    val name: String = "",
    val description: String = "",
    val activityType: ActivityType = ActivityType.FOOT,
    val createDate: Date,
    val distance: Distance = 0.0.meters,
    val totalDuration: Duration = Duration.ZERO,
    val recordingDuration: Duration = Duration.ZERO,
) {
    /** The form the save screen builds the trip in. */
    constructor(
        trackId: RecordedRouteId,
        type: RecordedTripType,
        name: String,
        description: String,
        activityType: ActivityType,
        date: Date,
        distance: Distance,
        totalTimeMillis: Duration,
        averageTimeMillis: Duration,
        @Suppress("UNUSED_PARAMETER") smoothed: Boolean?,
    ) : this(trackId, type, name, description, activityType, date, distance, totalTimeMillis, averageTimeMillis)
}
