/*
 * Keeps map view state in memory in a StateFlow seeded with a default MyMapViewState; newState
 * publishes it and loadLastState reads the current value.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MemoryMyMapStateRepository : MyMapStateRepository {
    private val mutableMapState = MutableStateFlow(
        MyMapViewState()
    )
    override val mapState: StateFlow<MyMapViewState> = mutableMapState

    override suspend fun newState(state: MyMapViewState) {
        // A StateFlow conflates equal values, so emitting a state equal to the current one
        // notifies no collectors.
        mutableMapState.emit(state)
    }

    override fun loadLastState(): MyMapViewState {
        return mapState.value
    }
}
