package pl.norririo.galmelia.trips.detail.model.sendToGalmelia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripType
import pl.norririo.galmelia.recordTrackDomain.sendTrack.RouteSynchronizationController
import pl.norririo.galmelia.recordTrackDomain.sendTrack.SendRouteState
import pl.norririo.galmelia.trips.detail.data.RouteViewState
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaState
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaViewEvent
import pl.norririo.galmelia.trips.detail.model.sendToGalmelia.viewData.SendToGalmeliaViewState
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Sends a recorded route kept on the phone and not sent yet (its sending at save time failed, or the
 * user was signed out) to the server, as the save screen does: the trip waits to be sent with the
 * visibility picked here and the recording's RouteSynchronizationController sends it (for
 * SendToGalmeliaWidget).
 */
class SendToGalmeliaModel(
    private val recordingDatabase: RecordingDatabase,
    private val routeSynchronizationController: RouteSynchronizationController,
    private val currentUserStorage: CurrentUserStorage,
    observeRouteDetail: Flow<RouteViewState>,
    private val scope: CoroutineScope,
) {
    private val mutableViewStateData = MutableStateFlow(SendToGalmeliaViewState())
    val viewStateData: StateFlow<SendToGalmeliaViewState> = mutableViewStateData
    private val mutableSendViewEvent = EventFlow<SendToGalmeliaViewEvent>()
    val sendViewEvent: Flow<SendToGalmeliaViewEvent> = mutableSendViewEvent.asFlow()

    private var recordedRouteId: RecordedRouteId? = null

    /** Only the sending started here changes the section, as on the save screen. */
    private var sending = false

    init {
        scope.launch {
            observeRouteDetail.collect {
                recordedRouteId = (it.detailRoute?.routeType as? RouteType.RecordedLocal)?.recordedRouteId
                if (!sending) mutableViewStateData.value = loaded(canSend())
            }
        }
        routeSynchronizationController.synchronizationState.onEach { state ->
            if (!sending) return@onEach
            when (state) {
                SendRouteState.SYNCHRONIZING -> mutableViewStateData.value = SendToGalmeliaViewState(isLoading = true)
                is SendRouteState.COMPLETED -> finish(loaded(false), isSuccessful = true)
                SendRouteState.ERROR -> finish(SendToGalmeliaViewState(isFailure = true), isSuccessful = false)
            }
        }.launchIn(scope)
    }

    fun sendToGalmelia(isPublic: Boolean): Job = scope.launch {
        val id = recordedRouteId ?: return@launch
        val trip = recordingDatabase.getRecordedRoute(id) ?: return@launch
        sending = true
        mutableViewStateData.value = SendToGalmeliaViewState(isLoading = true)
        recordingDatabase.updateRecordedRoute(trip.copy(type = RecordedTripType.NotSend(isPublic)))
        routeSynchronizationController.synchronizeTrip(id)
    }

    private suspend fun finish(state: SendToGalmeliaViewState, isSuccessful: Boolean) {
        sending = false
        mutableViewStateData.value = state
        mutableSendViewEvent.emitEvent(SendToGalmeliaViewEvent.RouteSent(isSuccessful))
    }

    /** A signed-in user's recorded trip that is saved and not sent (the controller sends only for a signed-in user). */
    private suspend fun canSend(): Boolean {
        val id = recordedRouteId ?: return false
        val type = recordingDatabase.getRecordedRoute(id)?.type
        return currentUserStorage.getCurrentUserSession().isLoggedIn &&
            (type is RecordedTripType.NotSend || type is RecordedTripType.LocalOnly)
    }

    private fun loaded(canSend: Boolean) = SendToGalmeliaViewState(
        isSuccess = true,
        sendToGalmeliaState = if (canSend) SendToGalmeliaState.SENT else SendToGalmeliaState.CANNOT_SEND,
    )
}
