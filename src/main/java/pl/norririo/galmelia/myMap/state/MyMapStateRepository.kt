/*
 * Holds map view state as an observable flow, with a suspending update and a synchronous read of
 * the latest state.
 */
package pl.norririo.galmelia.myMap.state

import kotlinx.coroutines.flow.StateFlow

interface MyMapStateRepository {
    val mapState: StateFlow<MyMapViewState>
    suspend fun newState(state: MyMapViewState)

    fun loadLastState(): MyMapViewState
}
