/*
 * Sealed set of events that carry no data. Each case is a singleton object, so cases compare by
 * identity.
 */
package pl.norririo.galmelia.recordTrack.recording

sealed class RecordTrackViewEvent {
    object ShowNoLocationPermission : RecordTrackViewEvent()
    object StartRecording : RecordTrackViewEvent()
    object RunRecordingService : RecordTrackViewEvent()
    object ShowPowerSaveWarning : RecordTrackViewEvent()
}
