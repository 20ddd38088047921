package pl.norririo.galmelia.recordTrackDomain.database.model

import kotlin.time.Duration

/** Where a recorded trip stands: still recording, saved here only, waiting to be sent, or sent. */
sealed class RecordedTripType {
    data class Recording(val recordingTime: Duration) : RecordedTripType()
    object LocalOnly : RecordedTripType()
    data class NotSend(val isPublic: Boolean) : RecordedTripType()
    data class SentToGalmelia(val serverId: Int, val isPublic: Boolean) : RecordedTripType()
}
