/*
 * Forwards each UserFeatureViewEvent emitted into this collector to the activity's
 * renderViewEvent, so a user-feature event flow can be collected straight into the activity.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.userMap.viewData.UserFeatureViewEvent

internal class UserFeatureEventCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<UserFeatureViewEvent> {
    override suspend fun emit(event: UserFeatureViewEvent) {
        activity.renderViewEvent(event)
    }
}
