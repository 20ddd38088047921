/*
 * Holds the edit-trip screen's state. load fetches the route header from the server and the
 * waypoints from the copy saved on the phone, setActivityType records a choice, and save checks
 * the input and sends the edit. load must run first, because it sets the id that save sends. A
 * successful save fires the shared refresh signal and sets isSaved; validation failures and send
 * errors go out as one-shot events instead of state.
 */
package pl.norririo.galmelia.trips.editRoute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.activityType.ActivityType
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.tripsStructure.networking.convertToOnlineRoute
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Edits a route of the signed-in user on the server: its name and activity come from the server,
 * its points from the copy saved on the phone; a saved change makes the route lists reload.
 */
class EditRouteViewModel(
    private val currentUserStorage: CurrentUserStorage,
    routeAvailabilityRepository: RouteAvailabilityRepository,
    private val savedRoutesRepository: SavedRoutesRepository,
    private val routeRefreshRepository: RouteRefreshRepository,
    private val routeServerRepository: RouteServerRepository
) : ViewModel() {

    /**
     * One snapshot for the screen. isLoading starts as true, so the progress shows before the
     * first load runs.
     */
    data class ViewState(
        val route: RouteHeader? = null,
        val activityType: ActivityType? = null,
        val wayPoints: List<WayPoint> = emptyList(),
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val isSending: Boolean = false,
        val isSaved: Boolean = false
    )

    /**
     * Stays -1 until load runs, and save sends whatever value is here.
     */
    private var routeId: Int = -1

    private val mutableViewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<EditRouteViewEvent>()
    val viewEvent: Flow<EditRouteViewEvent> = mutableViewEvent.asFlow()

    fun load(id: Int) = viewModelScope.launch {
        routeId = id
        // Clears an earlier error, so a repeated load, such as the one after adding a place, shows
        // progress again.
        mutableViewState.update { it.copy(isLoading = true, isError = false) }
        // runCatching catches any Throwable from the request or the conversion and routes it to
        // onFailure.
        runCatching { routeServerRepository.getTripDetail(RouteDetailRequest(id)).convertToOnlineRoute(currentUserStorage).route }
            .onSuccess { route ->
                val wayPoints = savedRoutesRepository.getFullRoute(GalmeliaRouteId(id))?.wayPoints.orEmpty()
                // A type the user already chose wins over the server's, so a reload keeps the
                // pick. A route that isn't saved on the phone lists no waypoints.
                mutableViewState.update {
                    it.copy(route = route, activityType = it.activityType ?: route.activityType, wayPoints = wayPoints, isLoading = false)
                }
            }
            .onFailure { mutableViewState.update { it.copy(isLoading = false, isError = true) } }
    }

    fun setActivityType(activityType: ActivityType) = mutableViewState.update { it.copy(activityType = activityType) }

    /** Refuses an empty name or a missing activity; otherwise sends the change. */
    fun save(name: String, description: String, isPublic: Boolean) = viewModelScope.launch {
        // Read from the state, so a type picked through setActivityType and one loaded from the
        // server both count.
        val activityType = viewState.value.activityType
        when {
            // A whitespace-only name such as "  " counts as blank. Only the first failing check is
            // reported.
            name.isBlank() -> return@launch mutableViewEvent.emitEvent(EditRouteViewEvent.EmptyName)
            activityType == null -> return@launch mutableViewEvent.emitEvent(EditRouteViewEvent.EmptyActivityType)
        }
        mutableViewState.update { it.copy(isSending = true) }
        // activityType can't be null here, because a null type returned above. The name is
        // trimmed; the description is sent as typed.
        runCatching { routeServerRepository.updateRoute(routeId, name.trim(), description, activityType!!.id, isPublic) }
            .onSuccess {
                // Fires the refresh signal shared through the Koin module, so observers such as
                // HomeRouteHeadersViewModel reload their lists.
                routeRefreshRepository.refreshRoute()
                // isSaved makes the activity finish on its next render.
                mutableViewState.update { it.copy(isSending = false, isSaved = true) }
            }
            .onFailure { failure ->
                mutableViewState.update { it.copy(isSending = false) }
                // isSaved stays false, so the screen stays open with the fields as the user typed
                // them.
                mutableViewEvent.emitEvent(EditRouteViewEvent.ShowError(failure))
            }
    }
}
