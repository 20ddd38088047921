package pl.norririo.galmelia.recordTrack.recording

/**
 * Sealed, so a `when` over these effects needs no else branch.
 */
sealed class RecordTrackEffect {
    object ShowNoLocationPermission : RecordTrackEffect()
    object StartRecording : RecordTrackEffect()
    object RunRecordingService : RecordTrackEffect()
}
