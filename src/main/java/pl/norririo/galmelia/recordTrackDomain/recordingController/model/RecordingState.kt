package pl.norririo.galmelia.recordTrackDomain.recordingController.model

/** Where a track recording stands; a new instance on each change, so every change is emitted. */
sealed class RecordingState {
    class NotInitialized : RecordingState()
    class Started : RecordingState()
    class Paused(override val autoPause: Boolean) : RecordingState()
    class Resumed : RecordingState()

    /** True only for a pause that auto-pause made. */
    open val autoPause: Boolean get() = false

    fun isRecording(): Boolean = this is Started || this is Resumed
}
