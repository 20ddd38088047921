/*
 * Declares the likes contract for community routes: a one-shot status fetch, a status flow, three
 * calls that change the user's choice, and a refresh signal, with failures reported as HttpError.
 */
package pl.norririo.galmelia.likes

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.model.RouteLikeStatus

interface LikesRepository {

    suspend fun getStatusForRoute(routeId: CommunityRouteId): Result<RouteLikeStatus, HttpError>

    fun observeRouteStatus(routeId: CommunityRouteId): Flow<RouteLikeStatus?>

    suspend fun removeLikeFromRoute(routeId: CommunityRouteId): Result<Unit, HttpError>

    suspend fun dislikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError>

    suspend fun likeRoute(routeId: CommunityRouteId): Result<Unit, HttpError>

    /**
     * Emits Unit, so collectors learn only that a refresh happened and not what changed.
     */
    fun observeRefreshStatus(): Flow<Unit>

}
