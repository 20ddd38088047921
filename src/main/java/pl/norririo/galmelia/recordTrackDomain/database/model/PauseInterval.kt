package pl.norririo.galmelia.recordTrackDomain.database.model

import kotlin.time.Duration
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** A pause of a recording; an end of zero means the pause is still open. */
data class PauseInterval(
    val id: Int = 0,
    val routeId: RecordedRouteId,
    val startTimestamp: Duration,
    val endTimestamp: Duration = Duration.ZERO,
) {
    fun contains(timestamp: Duration): Boolean =
        timestamp >= startTimestamp && (endTimestamp == Duration.ZERO || timestamp <= endTimestamp)
}
