/*
 * Keeps an in-memory map of like/dislike status for each community route. The map is filled lazily
 * from getStatusForRoute when a route is first observed, then adjusted locally after each like,
 * dislike or removal call that returns Ok. Subclasses supply those network calls, and the public
 * methods run them on the IO dispatcher. After each local change a Unit goes out on the refresh
 * flow. The actions never fill the cache, so only routes already loaded by observeRouteStatus get
 * updated.
 */
package pl.norririo.galmelia.likes

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.model.RouteLikeStatus
import pl.norririo.galmelia.likes.model.UserChoice

abstract class ObservableLikesRepository : LikesRepository {
    /**
     * Shared by every observer; updates replace the whole map, so the StateFlow emits a new value.
     */
    private val currentStatesFlow = MutableStateFlow(mapOf<CommunityRouteId, RouteLikeStatus>())
    /**
     * Created with no replay or buffer: emit waits for current subscribers and is dropped when
     * there are none.
     */
    private val refreshSharedFlow = MutableSharedFlow<Unit>()

    override fun observeRefreshStatus(): Flow<Unit> {
        return refreshSharedFlow
    }

    override fun observeRouteStatus(routeId: CommunityRouteId): Flow<RouteLikeStatus?> {
        // Each collector sees null until the route is cached; onStart runs once per collector
        // before the map values arrive.
        return currentStatesFlow.map { it[routeId] }.onStart {
            // Fetch the status only when it is not cached yet
            currentStatesFlow.value[routeId]?.let { return@onStart }
            // The first component of the Result is its success value, or null on failure, in which
            // case nothing is cached and the route stays null.
            val (status) = getStatusForRoute(routeId)
            if (status != null) {
                currentStatesFlow.update { statuses -> statuses + (routeId to status) }
            }
        }
    }

    // Updates the cached counters locally after the user's choice was accepted
    private suspend fun changeStatusForRoute(routeId: CommunityRouteId, newUserChoice: UserChoice) {
        val previousState = currentStatesFlow.value[routeId]

        // Returns early without emitting a refresh when the route was never cached. Example: liked
        // with likeCount 3 and dislikeCount 0, then DISLIKED, gives likeCount 2 and dislikeCount
        // 1.
        val newState = previousState?.run {
            when (newUserChoice) {
                UserChoice.NONE -> when (userChoice) {
                    // A null or repeated choice changes no counter; decrements elsewhere are
                    // clamped at zero.
                    null, UserChoice.NONE -> copy(userChoice = newUserChoice)
                    UserChoice.DISLIKED -> copy(
                        dislikeCount = (dislikeCount - 1).coerceAtLeast(0),
                        userChoice = newUserChoice
                    )

                    UserChoice.LIKED -> copy(
                        likeCount = (likeCount - 1).coerceAtLeast(0),
                        userChoice = newUserChoice
                    )
                }

                UserChoice.DISLIKED -> when (userChoice) {
                    null, UserChoice.DISLIKED -> copy(userChoice = newUserChoice)
                    UserChoice.NONE -> copy(
                        dislikeCount = dislikeCount + 1,
                        userChoice = newUserChoice
                    )

                    UserChoice.LIKED -> copy(
                        likeCount = (likeCount - 1).coerceAtLeast(0),
                        dislikeCount = dislikeCount + 1,
                        userChoice = newUserChoice
                    )
                }

                UserChoice.LIKED -> when (userChoice) {
                    null, UserChoice.LIKED -> copy(userChoice = newUserChoice)
                    UserChoice.DISLIKED -> copy(
                        dislikeCount = (dislikeCount - 1).coerceAtLeast(0),
                        likeCount = likeCount + 1,
                        userChoice = newUserChoice
                    )

                    UserChoice.NONE -> copy(
                        likeCount = likeCount + 1,
                        userChoice = newUserChoice
                    )
                }
            }
        } ?: return

        // The cache is updated before the refresh emit, so listeners that read observeRouteStatus
        // see the new counts.
        currentStatesFlow.update { newReactions -> newReactions + (routeId to newState) }
        refreshSharedFlow.emit(Unit)
    }

    /**
     * Implemented by subclasses; an Ok result tells the public methods to adjust the local cache.
     */
    protected abstract suspend fun callDislikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError>
    protected abstract suspend fun callLikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError>
    protected abstract suspend fun callRemoveFromRoute(routeId: CommunityRouteId): Result<Unit, HttpError>

    override suspend fun dislikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        // The cache update and refresh emit also run on the IO dispatcher, and the original result
        // is returned unchanged.
        return withContext(Dispatchers.IO) {
            val result = callDislikeRoute(routeId)
            if (result is Ok) {
                changeStatusForRoute(routeId, UserChoice.DISLIKED)
            }
            result
        }
    }

    override suspend fun likeRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        return withContext(Dispatchers.IO) {
            val result = callLikeRoute(routeId)
            if (result is Ok) {
                changeStatusForRoute(routeId, UserChoice.LIKED)
            }
            result
        }
    }

    override suspend fun removeLikeFromRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        return withContext(Dispatchers.IO) {
            val result = callRemoveFromRoute(routeId)
            if (result is Ok) {
                changeStatusForRoute(routeId, UserChoice.NONE)
            }
            result
        }
    }
}
