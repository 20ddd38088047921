package pl.norririo.galmelia.coreAndroid.recording

/**
 * Controls the trip recording for screens outside the recording feature; the recording feature
 * provides the implementation.
 */
interface RecordingStateController
