/*
 * Forwards each TripsViewEvent emitted into this collector to the activity's
 * renderRouteFeatureViewEvent, so a trips event flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.userMap.search.data.TripsViewEvent

internal class TripsViewEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<TripsViewEvent> {
    override suspend fun emit(event: TripsViewEvent) {
        activity.renderRouteFeatureViewEvent(event)
    }
}
