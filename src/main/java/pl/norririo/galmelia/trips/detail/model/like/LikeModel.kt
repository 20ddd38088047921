/*
 * Tracks the user's like or dislike of the route shown on a detail screen and sends changes of it
 * to the likes repository. Each route detail update stores the route and, when it yields a
 * Galmelia id, restarts a status observation whose emissions become StateLoaded results. Every
 * result goes through viewResult and is reduced into viewState by the collector started in init.
 * The three public actions emit LoadingStarted, call the repository and report the outcome as
 * one-off events on viewEvent, re-emitting the last loaded state on failure. All work runs in the
 * supplied scope, so cancelling it stops both observations.
 */
package pl.norririo.galmelia.trips.detail.model.like

import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.model.toCommunityRouteId
import pl.norririo.galmelia.likes.LikesRepository
import pl.norririo.galmelia.likes.model.UserChoice
import pl.norririo.galmelia.trips.detail.data.DetailRoute
import pl.norririo.galmelia.trips.detail.model.like.LikeState.DISLIKED
import pl.norririo.galmelia.trips.detail.model.like.LikeState.LIKED
import pl.norririo.galmelia.trips.detail.model.like.LikeState.NONE
import pl.norririo.galmelia.trips.detail.model.like.LikeState.NOT_SIGNED_IN
import pl.norririo.galmelia.trips.detail.model.like.LikeState.UNKNOWN
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent.ChoiceRemoved
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent.RouteDisliked
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent.RouteLiked
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewEvent.SendError
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewResult
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewResult.LoadingStarted
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewResult.StateLoaded
import pl.norririo.galmelia.trips.detail.model.like.viewData.LikeViewState
import pl.norririo.galmelia.trips.detail.model.saveRoute.viewData.RouteDetailState
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class LikeModel(
    private val likesRepository: LikesRepository,
    private val currentUserStorage: CurrentUserStorage,
    observeRouteDetail: Flow<RouteDetailState>,
    private val scope: CoroutineScope,
) {

    /**
     * Latest route from observeRouteDetail. It is null until the first emission; while it is null,
     * the send methods throw at their !! and end in a SendError event.
     */
    private var detailRoute: DetailRoute? = null
    /**
     * Holds only the current route's status observation, so statuses of an earlier route cannot
     * overwrite the state. A detail without a Galmelia id leaves the previous observation running.
     */
    private var likeStateJob: Job? = null
    /**
     * Cache read by restoreLoadedState to undo LoadingStarted after a failed request. It is null
     * until the first status arrives, and then nothing is restored.
     */
    private var lastStateLoaded: StateLoaded? = null

    /**
     * Has no replay or buffer, so a result emitted while no collector is subscribed is dropped.
     * With the init collector subscribed, emit suspends until that collector takes the value.
     */
    private val viewResult = MutableSharedFlow<LikeViewResult>()

    private val mutableViewState = MutableStateFlow(LikeViewState())
    val viewState = mutableViewState as StateFlow<LikeViewState>

    private val mutableViewEvent = EventFlow<LikeViewEvent>()
    val viewEvent: Flow<LikeViewEvent> = mutableViewEvent.asFlow()

    init {
        // This single collector is the only writer of mutableViewState. Each result is therefore
        // reduced against the state left by the previous one, in emission order.
        viewResult.onEach { result ->
            val newState = result.toViewState(viewState.value)
            mutableViewState.emit(newState)
        }.launchIn(scope)

        scope.launch {
            observeRouteDetail.collect { routeDetailState ->
                detailRoute = routeDetailState.detailRoute
                // A detail with no route, or a route type without a Galmelia id, starts nothing.
                detailRoute?.routeType?.loadGalmeliaRouteIdOrNull()?.toCommunityRouteId()?.let { communityRouteId ->
                    likeStateJob?.cancel()
                    likeStateJob = observeLikeState(communityRouteId)
                }
            }
        }
    }

    /**
     * Each action returns the launched Job and sends nothing when the state already matches. For
     * example, likeRoute while LIKED makes no request.
     */
    fun likeRoute() = scope.launch {
        if (viewState.value.likeState != LIKED)
            sendRouteLike()
    }

    fun dislikeRoute() = scope.launch {
        if (viewState.value.likeState != DISLIKED)
            sendRouteDislike()
    }

    fun clearLikeStatus() = scope.launch {
        if (viewState.value.likeState != NONE)
            sendRemoveRouteLike()
    }

    private suspend fun sendRouteLike() {
        try {
            // On success the loading state changes only when the status observation emits a new
            // StateLoaded, so a successful request shows its result through that flow. On failure
            // the last loaded state is emitted again.
            viewResult.emit(LoadingStarted)
            // If there is no route or no Galmelia id, the !! throws. The catch below turns that into
            // a SendError event instead of crashing the coroutine.
            val result = likesRepository.likeRoute(detailRoute?.routeType?.loadGalmeliaRouteId()?.toCommunityRouteId()!!)

            // Only one of the onSuccess and onFailure blocks runs for a given result.
            result.onSuccess {
                mutableViewEvent.emitEvent(RouteLiked)
            }

            result.onFailure {
                restoreLoadedState()
                mutableViewEvent.emitEvent(SendError(it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            restoreLoadedState()
            // Building SendError from mapCallError lets thrown exceptions reach the view in the
            // same event type as repository failures.
            mutableViewEvent.emitEvent(SendError(e.mapCallError()))
        }
    }

    /**
     * Follows the same LoadingStarted, request, event and restore sequence as sendRouteLike,
     * ending in ChoiceRemoved.
     */
    private suspend fun sendRemoveRouteLike() {
        try {
            viewResult.emit(LoadingStarted)
            val result = likesRepository.removeLikeFromRoute(detailRoute?.routeType?.loadGalmeliaRouteId()?.toCommunityRouteId()!!)

            result.onSuccess {
                mutableViewEvent.emitEvent(ChoiceRemoved)
            }

            result.onFailure {
                restoreLoadedState()
                mutableViewEvent.emitEvent(SendError(it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            restoreLoadedState()
            mutableViewEvent.emitEvent(SendError(e.mapCallError()))
        }
    }

    private suspend fun sendRouteDislike() {
        try {
            viewResult.emit(LoadingStarted)
            val result = likesRepository.dislikeRoute(detailRoute?.routeType?.loadGalmeliaRouteId()?.toCommunityRouteId()!!)

            result.onSuccess {
                mutableViewEvent.emitEvent(RouteDisliked)
            }

            result.onFailure {
                restoreLoadedState()
                mutableViewEvent.emitEvent(SendError(it))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            restoreLoadedState()
            mutableViewEvent.emitEvent(SendError(e.mapCallError()))
        }
    }

    /**
     * Re-emitting the cached StateLoaded replaces the loading state with the last known choice and
     * count.
     */
    private suspend fun restoreLoadedState() {
        lastStateLoaded?.let { viewResult.emit(it) }
    }

    /**
     * Returns the Job from launchIn so the caller can cancel it when the route changes.
     */
    private fun observeLikeState(communityRouteId: CommunityRouteId) = likesRepository.observeRouteStatus(communityRouteId)
            .onEach { communityRouteStatus ->
                // No status means no known choice: unknown for signed-in users, otherwise a sign-in prompt
                val likeState = when (communityRouteStatus?.userChoice) {
                    // Sign-in is checked only when a status arrives. A change of login alone does
                    // not re-run this mapping.
                    null -> if (currentUserStorage.currentUserSession.isLoggedIn()) UNKNOWN else NOT_SIGNED_IN
                    UserChoice.NONE -> NONE
                    UserChoice.LIKED -> LIKED
                    UserChoice.DISLIKED -> DISLIKED
                }
                // The count is null whenever no status is known.
                val loaded = StateLoaded(state = likeState, count = communityRouteStatus?.likeCount)
                lastStateLoaded = loaded
                viewResult.emit(loaded)
            }
            .launchIn(scope)
}
