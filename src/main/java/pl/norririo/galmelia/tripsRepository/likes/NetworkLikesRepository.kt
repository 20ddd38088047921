/*
 * Calls the route likes endpoints over HTTP on the IO dispatcher and returns each call's outcome
 * as a result, with failures mapped through mapCallError. Every request sets expectSuccess, so a
 * non-success status is thrown and caught by runCatching instead of being parsed as a body. The
 * three write calls ask likeStateObservers to reload only after a successful response. The two
 * reads trigger no reload.
 */
package pl.norririo.galmelia.tripsRepository.likes

import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsRepository.likes.model.LikeValue
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStats
import pl.norririo.galmelia.tripsRepository.likes.model.RouteLikeStatus

class NetworkLikesRepository(
    private val httpClient: HttpClient,
    private val likeStateObservers: LikeStateObservers,
) : LikesRepository {
    override suspend fun likeRoute(routeId: GalmeliaRouteId) = withContext(DispatcherProvider.IO) {
        runCatching {
        httpClient.put {
            url("https://services.hiking-app.example/api/routes/${routeId.rawValue}/likes")
            expectSuccess = true
            contentType(ContentType.Application.Json)
            // The body carries 1 here and 0 in dislikeRoute, plus the current time truncated to
            // whole seconds. For example, 1,700,000,123,456 ms is sent as 1,700,000,123.
            setBody(LikeValue(1, System.currentTimeMillis().milliseconds.inWholeSeconds))
        }.body<Unit>()
    }.mapError { it.mapCallError() }.onSuccess { likeStateObservers.reload() }}

    /**
     * Sends a DELETE with no body to the same path that likeRoute and dislikeRoute PUT to.
     */
    override suspend fun removeLikeRoute(routeId: GalmeliaRouteId) = withContext(DispatcherProvider.IO) {
        runCatching {
            httpClient.delete {
                url("https://services.hiking-app.example/api/routes/${routeId.rawValue}/likes")
                expectSuccess = true
            }.body<Unit>()
    }.mapError { it.mapCallError() }.onSuccess { likeStateObservers.reload() }}

    override suspend fun dislikeRoute(routeId: GalmeliaRouteId) = withContext(DispatcherProvider.IO) {
        runCatching {
        httpClient.put {
            url("https://services.hiking-app.example/api/routes/${routeId.rawValue}/likes")
            expectSuccess = true
            contentType(ContentType.Application.Json)
            // The only difference from likeRoute is this 0 in place of 1.
            setBody(LikeValue(0, System.currentTimeMillis().milliseconds.inWholeSeconds))
        }.body<Unit>()
    }.mapError { it.mapCallError() }.onSuccess { likeStateObservers.reload() }}

    /**
     * Stats use a different host and path (votes) from the like status. A failed request is
     * returned as a mapped error with no reload.
     */
    override suspend fun getRouteStats(routeId: GalmeliaRouteId) = withContext(DispatcherProvider.IO) {
        runCatching {
        httpClient.get {
            url("https://www.hiking-app.example/v3/routes/${routeId.rawValue}/votes")
            expectSuccess = true
        }.body<RouteLikeStats>()
    }.mapError { it.mapCallError() }}

    /**
     * Reads the status from the same likes path that the write calls change, decoded as
     * RouteLikeStatus.
     */
    override suspend fun getLikeStatus(routeId: GalmeliaRouteId) = withContext(DispatcherProvider.IO) {
        runCatching {
            httpClient.get {
                url("https://services.hiking-app.example/api/routes/${routeId.rawValue}/likes")
                expectSuccess = true
            }.body<RouteLikeStatus>()
        }.mapError { it.mapCallError() }
    }
}
