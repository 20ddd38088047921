/*
 * Each result builds the next AdvertismentViewState from the previous one by copying it with a
 * single field changed, so the other fields carry over untouched.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.data

import kotlin.time.Duration
import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState

internal sealed class AdvertismentViewResult : ViewResult<AdvertismentViewState> {

    /**
     * Flips the flag rather than setting it, so applying it twice restores the panel; from the
     * default true, one application hides it.
     */
    object ChangeBottomPanelState : AdvertismentViewResult() {
        override fun toViewState(lastState: AdvertismentViewState): AdvertismentViewState =
            lastState.copy(showBottomPanel = !lastState.showBottomPanel)
    }

    class RecordingStateChanged(private val recordingState: RecordingState) : AdvertismentViewResult() {
        override fun toViewState(lastState: AdvertismentViewState): AdvertismentViewState =
            lastState.copy(recordingState = recordingState)
    }

    /**
     * Replaces the stored time outright, without comparing it to the earlier value.
     */
    class RecordingTimeChanged(private val recordingTime: Duration) : AdvertismentViewResult() {
        override fun toViewState(lastState: AdvertismentViewState): AdvertismentViewState =
            lastState.copy(recordingTime = recordingTime)
    }
}
