/*
 * Suspend contract for changing a route's like choice and reading its like statistics and status.
 * Each call wraps its outcome in a Result, holding either the value or an HttpError.
 */
package pl.norririo.galmelia.tripsRepository.likes

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStats
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStatus

interface LikesRepository {

    suspend fun likeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError>

    suspend fun removeLikeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError>

    suspend fun dislikeRoute(routeId: GalmeliaRouteId): Result<Unit, HttpError>

    suspend fun getRouteStats(routeId: GalmeliaRouteId): Result<RouteLikeStats, HttpError>

    /**
     * The status type is built from two counts plus a UserChoice in TestLikesRepository.
     */
    suspend fun getLikeStatus(routeId: GalmeliaRouteId): Result<RouteLikeStatus, HttpError>
}
