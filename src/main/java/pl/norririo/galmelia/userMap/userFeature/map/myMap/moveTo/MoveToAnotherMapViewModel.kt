/*
 * Keeps the list of maps current, finds which non-archived map holds a given planned route or
 * point, and then moves or copies that item to a map the user picks. The state model publishes
 * every map list from the header provider as a SetMaps result, and load reports the item id and
 * its map as LoadItem. moveTo and copyTo read itemId and itemMapId from the current state, and
 * subclasses do the actual storage work.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap.moveTo

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.shared.MyMapId
import java.util.UUID

internal abstract class MoveToAnotherMapViewModel(
    myMapHeaderProvider: MyMapHeaderProvider,
    private val myMapStorage: MyMapStorage,
) : StateModel<MyMapMoveToViewState, MyMapMoveToViewResult, MyMapMoveToViewEvent>(MyMapMoveToViewState()) {

    init {
        // Collection runs in the model's scope, so the map list keeps updating for as long as that
        // scope is alive.
        myMapHeaderProvider
            .observeAll()
            .onEach { sendResult(MyMapMoveToViewResult.SetMaps(it)) }
            .launchIn(scope)
    }

    fun load(id: UUID): Job = scope.launch {
        // Finds the non-archived map that contains the given planned route or point
        val map = myMapStorage
            .getAllMaps()
            .filter { !it.isArchived }
            .find { map ->
                map.connectedPlannedRoutes.any { it.asUuid() == id } ||
                        map.connectedPoints.any { it.asUuid() == id }
            }
        // If the item is in no non-archived map, the map id is null. For example, an id found in
        // map A's connectedPoints gives LoadItem(id, A.id).
        sendResult(MyMapMoveToViewResult.LoadItem(id, map?.id))
    }

    fun moveTo(myMapId: MyMapId?): Job = scope.launch {
        // Both values come from one snapshot of the state, taken when the coroutine starts.
        val fromId = stateFlow.value.itemMapId
        val itemId = stateFlow.value.itemId
        // If any of the three ids is missing, the model sends ErrorOccurred, writes nothing and
        // leaves the screen open.
        if (fromId == null || myMapId == null || itemId == null) {
            sendEvent(MyMapMoveToViewEvent.ErrorOccurred)
            return@launch
        }
        moveItemTo(
            fromMapId = fromId,
            toMapId = myMapId,
            itemId = itemId,
        )
        // CloseScreen is sent only after moveItemTo returns, so if the move throws, no close event
        // is sent.
        sendEvent(MyMapMoveToViewEvent.CloseScreen)
    }

    fun copyTo(myMapId: MyMapId?): Job = scope.launch {
        val fromId = stateFlow.value.itemMapId
        val itemId = stateFlow.value.itemId
        if (fromId == null || myMapId == null || itemId == null) {
            sendEvent(MyMapMoveToViewEvent.ErrorOccurred)
            return@launch
        }
        copyItemTo(
            fromMapId = fromId,
            toMapId = myMapId,
            itemId = itemId,
        )
        // As with moveTo, the screen closes only after the copy has finished.
        sendEvent(MyMapMoveToViewEvent.CloseScreen)
    }

    abstract suspend fun moveItemTo(fromMapId: MyMapId, toMapId: MyMapId, itemId: UUID)

    abstract suspend fun copyItemTo(fromMapId: MyMapId, toMapId: MyMapId, itemId: UUID)
}
