package pl.norririo.galmelia.recordTrackDomain.recordingController

import kotlin.time.Duration
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** A stored trip's id; -1 (or 0, before the database gives one) is none. */
internal fun RecordedRouteId.isValid(): Boolean = rawValue > 0

/** Holds the id of the track being recorded. */
internal class TrackIdProvider {
    @Volatile private var trackId: RecordedRouteId? = null

    fun setTrackId(id: RecordedRouteId) {
        trackId = id
    }

    fun getTrackId(): RecordedRouteId? = trackId
}

/** Writes the recording time into the trip while it is still recording, so a restart can restore it. */
internal class DatabaseUpdater(
    @Suppress("unused") private val timeProvider: TimeProvider,
    private val recordingDatabase: RecordingDatabase,
) {
    suspend fun updateDatabase(recordedTripId: RecordedRouteId, duration: Duration) {
        if (!recordedTripId.isValid()) return
        val trip = recordingDatabase.getRecordedRoute(recordedTripId) ?: return
        if (trip.type is RecordedTripType.Recording) {
            recordingDatabase.updateRecordedRoute(trip.copy(type = RecordedTripType.Recording(duration)))
        }
    }
}
