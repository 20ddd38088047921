/*
 * Forwards each RecordingTrack emitted into this collector to the activity's
 * renderRecordingMapState, so a track flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack

internal class RecordingTrackCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<RecordingTrack> {
    override suspend fun emit(track: RecordingTrack) {
        activity.renderRecordingMapState(track)
    }

}
