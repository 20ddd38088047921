package pl.norririo.galmelia.recordTrackDomain.recordingController

import pl.norririo.galmelia.coreAndroid.recording.RecordingStateController

/** The recording as screens outside the recording feature see it. */
class AndroidRecordingStateController(
    @Suppress("unused") private val recordTrackController: RecordTrackController,
) : RecordingStateController
