/*
 * Forwards each SearchHintEvent emitted into this collector to the activity's resolveHintEvent, so
 * a hint event flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.search.viewModel.SearchHintEvent

internal class SearchHintEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<SearchHintEvent> {
    override suspend fun emit(event: SearchHintEvent) {
        activity.resolveHintEvent(event)
    }
}
