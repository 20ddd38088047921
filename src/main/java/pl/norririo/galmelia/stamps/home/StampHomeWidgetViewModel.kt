/*
 * Joins the stamps feature flag and the facade's stamp stream into a widget view state, which is
 * emitted again whenever either source changes.
 */
package pl.norririo.galmelia.stamps.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.stamps.facade.StampsFacade

internal class StampHomeWidgetViewModel(
    private val facade: StampsFacade,
    private val featureFlags: FeatureFlags,
) {

    fun observeStats(): Flow<StampHomeWidgetViewState> {
        // combine emits only after both flows have a value; groups with no obtained stamps are
        // dropped, and the rest are sorted newest-obtained first.
        return combine(
            featureFlags.stamps,
            facade.observeStamps(),
        ) { isEnabled, stamps ->
            val groups = stamps.groups
                .filter { it.obtainedStamps.isNotEmpty() }
                .sortedByDescending { it.latestObtainedDate }
            StampHomeWidgetViewState(
                isEnabled,
                groups,
            )
        }
    }

}
