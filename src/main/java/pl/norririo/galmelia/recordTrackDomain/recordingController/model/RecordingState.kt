package pl.norririo.galmelia.recordTrackDomain.recordingController.model

/** Where a track recording stands; a new instance on each change, so every change is emitted. */
sealed class RecordingState {
    class NotInitialized : RecordingState()
    class Started : RecordingState()
    class Paused(val autoPause: Boolean) : RecordingState()
    class Resumed : RecordingState()
}
