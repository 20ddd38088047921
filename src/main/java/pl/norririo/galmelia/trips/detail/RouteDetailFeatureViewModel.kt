package pl.norririo.galmelia.trips.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date
import kotlinx.coroutines.flow.map
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.contest.dependencyInjection.provider.ContestProvider
import pl.norririo.galmelia.contest.dependencyInjection.service.ContestService
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.model.contest.ContestModel
import pl.norririo.galmelia.userAccount.user.GalmeliaUser
import pl.norririo.galmelia.trips.detail.model.downloadGpx.DownloadGpxModel
import pl.norririo.galmelia.trips.detail.model.saveRoute.SaveRouteModel
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.RouteDetailState
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.likes.model.UserChoice
import pl.norririo.galmelia.trips.detail.model.like.LikeState
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * A community route's detail from the server, the user's vote on it, and the detail's features:
 * saving the route to the phone, downloading it as GPX and entering it in a contest.
 */
class RouteDetailFeatureViewModel(
    private val currentUserStorage: CurrentUserStorage,
    suspendPermissions: SuspendPermissions,
    private val savedRoutesRepository: SavedRoutesRepository,
    private val routeServerRepository: RouteServerRepository,
    private val likesRepository: LikesRepository,
    contestProvider: ContestProvider,
    contestService: ContestService,
) : ViewModel() {

    data class State(
        val route: RouteHeader? = null,
        val isLoading: Boolean = true,
        val isError: Boolean = false,
        val likeState: LikeState = LikeState.NONE,
        val likeCount: Int? = null,
        val isLikeLoading: Boolean = false
    )

    private val state = MutableStateFlow(State())
    val stateFlow: StateFlow<State> = state
    private var routeId: CommunityRouteId? = null
    private var likeStateJob: Job? = null

    private val routeDetailState = MutableStateFlow(RouteDetailState())
    val saveRouteModel = SaveRouteModel(savedRoutesRepository, currentUserStorage, routeDetailState, viewModelScope)
    val downloadGpxModel = DownloadGpxModel(suspendPermissions, currentUserStorage, routeDetailState.map { it.detailRoute }, viewModelScope)
    internal val contestModel = ContestModel(contestProvider, contestService, currentUserStorage, viewModelScope)

    init {
        // A save or removal changes the route's type (online or kept on the phone)
        saveRouteModel.detailRouteEvent.onEach { route ->
            routeDetailState.value = RouteDetailState(route, emptyList(), route.routeType is RouteType.SavedFromGalmelia)
        }.launchIn(viewModelScope)
    }

    fun load(id: Int) {
        routeId = CommunityRouteId(id)
        state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            runCatching { routeServerRepository.getTripDetail(RouteDetailRequest(id)).let { it.toRouteHeader(currentUserStorage).toDetailRoute(it.slug) } }
                .onSuccess { route ->
                    state.update { it.copy(route = route, isLoading = false) }
                    val isSaved = savedRoutesRepository.contains(route.routeType.loadGalmeliaRouteId())
                    routeDetailState.value = RouteDetailState(route, emptyList(), isSaved)
                    contestModel.load(route)
                }
                .onFailure { state.update { it.copy(isLoading = false, isError = true) } }
        }
        likeStateJob?.cancel()
        likeStateJob = likesRepository.observeRouteStatus(CommunityRouteId(id)).onEach { status ->
            val likeState = when (status?.userChoice) {
                null -> if (currentUserStorage.currentUserSession.isLoggedIn()) LikeState.UNKNOWN else LikeState.NOT_SIGNED_IN
                UserChoice.NONE -> LikeState.NONE
                UserChoice.LIKED -> LikeState.LIKED
                UserChoice.DISLIKED -> LikeState.DISLIKED
            }
            state.update { it.copy(likeState = likeState, likeCount = status?.likeCount, isLikeLoading = false) }
        }.launchIn(viewModelScope)
    }

    /** Sends the vote unless it is already the user's; [LikeState.NONE] takes the vote back. */
    fun changeLike(likeState: LikeState) {
        val id = routeId ?: return
        if (likeState == state.value.likeState) return
        state.update { it.copy(isLikeLoading = true) }
        viewModelScope.launch {
            when (likeState) {
                LikeState.LIKED -> likesRepository.likeRoute(id)
                LikeState.DISLIKED -> likesRepository.dislikeRoute(id)
                LikeState.NONE -> likesRepository.removeLikeFromRoute(id)
                LikeState.UNKNOWN, LikeState.NOT_SIGNED_IN -> return@launch
            }.onFailure { state.update { it.copy(isLikeLoading = false) } }
        }
    }
}

/** The server's header of a route as the detail's features read it; the header carries no track. */
private fun RouteHeader.toDetailRoute(slug: String) = DetailRoute(
    addDate = creationDate ?: lastUpdateDate ?: Date(),
    owner = (routeType as? RouteType.Online)?.let { GalmeliaUser(it.userId, it.userLogin, it.userName) },
    description = "",
    elevationGain = elevationGain ?: 0.meters,
    elevationLoss = 0.meters,
    avgSpeed = 0.0,
    isPublic = true,
    slug = slug,
    activityType = activityType,
    position = startLatLngAlt,
    name = name,
    thumbPhoto = thumbId,
    score = score,
    isRecommended = recommended,
    isOfficialRoute = isOfficialTrail,
    distance = distance,
    duration = duration,
    city = location,
    modificationDate = lastUpdateDate,
    routeType = routeType,
    points = emptyList(),
)
