/*
 * Talks to the REST likes endpoint for a community route: it reads the like counts and the user's
 * choice, and sets or removes a like or dislike. Each call runs in runCatching with expectSuccess
 * on, so a non-2xx status or a transport failure becomes an HttpError instead of escaping. The
 * three call* methods override hooks of ObservableLikesRepository, and the status read checks the
 * stored session token first.
 */
package pl.norririo.galmelia.likes

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.communityRoute.CommunityRouteId
import pl.norririo.galmelia.likes.model.LikeValue
import pl.norririo.galmelia.likes.model.RouteLikeStatus
import pl.norririo.galmelia.likes.model.UserChoice
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Implementation of [LikesRepository] via REST api
 */
internal class ApiLikesRepository(
    private val httpClient: HttpClient,
    private val currentUserStorage: CurrentUserStorage
) : ObservableLikesRepository() {

    override suspend fun getStatusForRoute(routeId: CommunityRouteId): Result<RouteLikeStatus, HttpError> {
        // Only the status read moves to Dispatchers.IO; the other calls run in the caller's
        // coroutine context.
        return withContext(Dispatchers.IO) {
            // With no session token, a zeroed status with no choice is returned without any
            // request, so signed-out users get neither an error nor a network call.
            if (currentUserStorage.currentUserSession.token.isEmpty()) {
                Ok(
                    RouteLikeStatus(
                        likeCount = 0,
                        dislikeCount = 0,
                        userChoice = UserChoice.NONE
                    )
                )
            } else {
                runCatching {
                    httpClient.get("https://services.example/api/routes/${routeId.rawValue}/likes") {
                        // Makes Ktor throw on non-2xx responses, so runCatching catches them and
                        // mapCallError turns them into HttpError.
                        expectSuccess = true
                    }.body<RouteLikeStatus>()
                }.mapError { it.mapCallError() }
            }
        }
    }

    override suspend fun callRemoveFromRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        return runCatching {
            // DELETE clears the user's choice, and body<Unit>() discards any response body.
            httpClient.delete("https://services.example/api/routes/${routeId.rawValue}/likes") {
                expectSuccess = true
            }.body<Unit>()
        }.mapError { it.mapCallError() }
    }

    override suspend fun callDislikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        return runCatching {
            httpClient.put("https://services.example/api/routes/${routeId.rawValue}/likes") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                // Value 0 marks a dislike and is sent with the current time in whole epoch
                // seconds.
                setBody(
                    LikeValue(
                        value = 0,
                        second_timestamp = Clock.System.now().epochSeconds
                    )
                )
            }.body<Unit>()
        }.mapError { it.mapCallError() }
    }

    override suspend fun callLikeRoute(routeId: CommunityRouteId): Result<Unit, HttpError> {
        return runCatching {
            httpClient.put("https://services.example/api/routes/${routeId.rawValue}/likes") {
                expectSuccess = true
                contentType(ContentType.Application.Json)
                // This is the same PUT as the dislike, but value 1 marks a like.
                setBody(
                    LikeValue(
                        value = 1,
                        second_timestamp = Clock.System.now().epochSeconds
                    )
                )
            }.body<Unit>()
        }.mapError { it.mapCallError() }
    }
}
