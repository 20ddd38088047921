/*
 * Passes each emitted Boolean navigation flag directly to setNavigationState on the activity's
 * userMapViewModel, without rendering anything itself.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector

internal class NavigatingStateCollector(private val activity: UserMapFeatureActivity) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.userMapViewModel.setNavigationState(value)
    }
}
