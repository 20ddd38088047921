package pl.norririo.galmelia.recordTrack.recording

/**
 * What the recording panel asks of the screen that hosts it (the main map).
 */
interface RecordingPort {
    /** A recording follows the user's position on the map. */
    fun startFollowingLocation()
}
