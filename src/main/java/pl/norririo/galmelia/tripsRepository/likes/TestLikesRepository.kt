/*
 * Keeps like choices in a per-instance map, so likeRoute, removeLikeRoute and dislikeRoute change
 * what getLikeStatus later reports. The three write methods switch to the IO dispatcher, wait two
 * seconds, then store the choice, and none of them returns an error.
 */
package pl.norririo.galmelia.tripsRepository.likes

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStats
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStatus
import pl.norririo.galmelia.tripsRepository.likes.model.UserChoice

// In-memory fake; the delays simulate network latency.
class TestLikesRepository : LikesRepository {

    /**
     * Routes never written have no key, and removeLikeRoute stores NONE instead of deleting the
     * entry.
     */
    private val userChoiceMap = mutableMapOf<GalmeliaRouteId, UserChoice>()

    override suspend fun likeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError> = withContext(DispatcherProvider.IO) {
        delay(2000)
        userChoiceMap[routeId] = UserChoice.LIKED
        return@withContext Ok(Unit)

    }

    override suspend fun removeLikeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError> = withContext(
        DispatcherProvider.IO
    ) {
        delay(2000)
        userChoiceMap[routeId] = UserChoice.NONE
        return@withContext Ok(Unit)

    }

    override suspend fun dislikeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError> = withContext(
        DispatcherProvider.IO
    ) {
        delay(2000)
        userChoiceMap[routeId] = UserChoice.DISLIKED
        return@withContext Ok(Unit)
    }

    override suspend fun getRouteStats(routeId: GalmeliaRouteId): Result<RouteLikeStats, HttpError> = withContext(
        DispatcherProvider.IO
    ) {
        // Fixed counts returned at once, whatever the route or the stored choices.
        return@withContext Ok(RouteLikeStats(1, 1))
    }

    /**
     * Runs on the caller's dispatcher with no delay, unlike the other methods.
     */
    override suspend fun getLikeStatus(routeId: GalmeliaRouteId): Result<RouteLikeStatus, HttpError> {
        val choice = userChoiceMap[routeId] ?: UserChoice.NONE
        // Counts are fixed at 1 and 1; only the choice reflects earlier calls, e.g. LIKED once
        // likeRoute(id) has completed.
        return Ok(RouteLikeStatus(1, 1, choice))
    }
}
