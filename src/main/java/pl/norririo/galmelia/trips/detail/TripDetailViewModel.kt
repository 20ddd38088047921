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
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.likes.model.UserChoice
import pl.norririo.galmelia.trips.detail.model.like.LikeState
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** A community route's detail from the server and the user's vote on it. */
class TripDetailViewModel(
    private val routeServerRepository: RouteServerRepository,
    private val likesRepository: LikesRepository,
    private val currentUserStorage: CurrentUserStorage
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

    fun load(id: Int) {
        routeId = CommunityRouteId(id)
        state.update { it.copy(isLoading = true, isError = false) }
        viewModelScope.launch {
            runCatching { routeServerRepository.getTripDetail(RouteDetailRequest(id)).toRouteHeader(currentUserStorage) }
                .onSuccess { route -> state.update { it.copy(route = route, isLoading = false) } }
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
