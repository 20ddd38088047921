/*
 * Forwards each MapAttachmentViewEvent emitted into this collector to the activity's
 * renderMapAttachmentViewEvent, so a flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.offlineMapsPresentation.attachments.viewData.MapAttachmentViewEvent

internal class MapAttachmentEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<MapAttachmentViewEvent> {
    override suspend fun emit(event: MapAttachmentViewEvent) {
        activity.renderMapAttachmentViewEvent(event)
    }
}
