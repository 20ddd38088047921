/*
 * Deletes the shown route from the server and, if the user asks, from the phone as well.
 * removeRouteFromGalmelia reads the current detail state once, sets the view state to sending
 * around the server call, and emits one event. When the route is also saved on the phone, that
 * event is a question, which is answered by calling removeRouteFromDatabase or
 * keepRouteInDatabase.
 */
package pl.norririo.galmelia.trips.detail.model.removeRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.trips.detail.model.saveRoute.SaveRouteModel
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.RouteDetailState
import pl.norririo.galmelia.tripsRepository.RouteServerRepository

/**
 * Removes the shown route, the signed-in owner's, from the server;
 * a copy saved on the phone goes too when the user agrees, as the detail's "remove from phone" does.
 */
class RemoveRouteModel(
    private val routeServerRepository: RouteServerRepository,
    private val saveRouteModel: SaveRouteModel,
    private val routeDetailState: StateFlow<RouteDetailState>,
    private val scope: CoroutineScope,
) {
    private val mutableViewStateData = MutableStateFlow<RemoveRouteFromGalmeliaViewState>(RemoveRouteFromGalmeliaViewState.StopSending)
    val viewStateData: StateFlow<RemoveRouteFromGalmeliaViewState> = mutableViewStateData

    private val mutableViewEvent = EventFlow<RemoveRouteViewEvent>()
    val viewEvent: Flow<RemoveRouteViewEvent> = mutableViewEvent.asFlow()

    fun removeRouteFromGalmelia(): Job = scope.launch {
        val state = routeDetailState.value
        // A route without a server id ends the call before the sending state is shown, so nothing
        // is emitted.
        val routeId = state.detailRoute?.routeType?.loadGalmeliaRouteIdOrNull() ?: return@launch
        mutableViewStateData.value = RemoveRouteFromGalmeliaViewState.ShowSending
        // The state was read before the call, so isSavedToPhone reflects the route as it was when
        // the removal started.
        val event = runCatching { routeServerRepository.deleteRoute(routeId.rawValue) }.fold(
            onSuccess = {
                if (state.isSavedToPhone) RemoveRouteViewEvent.AskIfShouldRemoveRouteFromDb
                else RemoveRouteViewEvent.RouteRemovedFromGalmeliaSuccess
            },
            onFailure = { RemoveRouteViewEvent.RouteRemovedFromGalmeliaFailure },
        )
        // Sending stops before the event goes out, so observers see the sending state end whatever
        // the outcome.
        mutableViewStateData.value = RemoveRouteFromGalmeliaViewState.StopSending
        mutableViewEvent.emitEvent(event)
    }

    fun removeRouteFromDatabase(): Job = scope.launch {
        // join waits for the phone removal, so the success event follows its completion;
        // closeActivity = false keeps the screen open.
        saveRouteModel.removeFromPhone(closeActivity = false).join()
        mutableViewEvent.emitEvent(RemoveRouteViewEvent.RouteRemovedFromDatabaseSuccess)
    }

    /** The route has left the server; its copy stays on the phone. */
    fun keepRouteInDatabase(): Job = scope.launch {
        mutableViewEvent.emitEvent(RemoveRouteViewEvent.RouteRemovedFromGalmeliaSuccess)
    }
}
