/*
 * Forwards each RecordingTrackViewEvent emitted into this collector to the activity's
 * renderViewEvent, so a recording event flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.recordTrack.recording.RecordingTrackViewEvent

internal class RecordingTrackEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<RecordingTrackViewEvent> {
    override suspend fun emit(event: RecordingTrackViewEvent) {
        activity.renderViewEvent(event)
    }
}
