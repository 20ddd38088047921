package pl.norririo.galmelia.recordTrackDomain.database.model

import kotlin.time.Duration
import pl.norririo.galmelia.recordTrackDomain.location.model.LatLngAltAcc
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** One recorded position; the timestamp is wall-clock time. */
data class TrackPoint(
    val id: Int = 0,
    val tripId: RecordedRouteId,
    val position: LatLngAltAcc,
    val timestamp: Duration,
)
