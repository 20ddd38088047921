/*
 * Forwards each RecordingState emitted into this collector to the activity's resolveNewState, so a
 * recording-state flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState

internal class RecordingStateCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<RecordingState> {
    override suspend fun emit(state: RecordingState) {
        activity.resolveNewState(state)
    }
}
