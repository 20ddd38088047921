/*
 * Forwards each FindRouteTopPanelViewEvent emitted into this collector to the activity's
 * resolveFindRouteEvent, so a flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewData.FindRouteTopPanelViewEvent

internal class FindRouteEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<FindRouteTopPanelViewEvent> {
    override suspend fun emit(event: FindRouteTopPanelViewEvent) {
        activity.resolveFindRouteEvent(event)
    }

}
