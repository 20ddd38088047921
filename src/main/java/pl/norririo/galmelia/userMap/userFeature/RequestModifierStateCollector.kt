/*
 * Forwards each TripsViewState emitted into this collector to the activity's renderViewState,
 * together with the chip factory given at construction.
 */
package pl.norririo.galmelia.userMap.userFeature

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.userMap.search.chip.RequestModifierChipFactory
import pl.norririo.galmelia.userMap.search.data.TripsViewState

internal class RequestModifierStateCollector(
    private val activity: UserMapFeatureActivity,
    private val chipFactory: RequestModifierChipFactory
) : FlowCollector<TripsViewState> {

    /**
     * The same chipFactory instance is reused for every emitted state.
     */
    override suspend fun emit(state: TripsViewState) {
        activity.renderViewState(state, chipFactory)
    }

}
