/*
 * Holds the view data that results replace through copy; the bottom panel starts shown and both
 * recording fields start null.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.data

import kotlin.time.Duration
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState

internal data class AdvertismentViewState(
    val showBottomPanel: Boolean = true,
    val recordingState: RecordingState? = null,
    val recordingTime: Duration? = null,
)
