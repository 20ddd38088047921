/*
 * Fetches user profiles and the followed-users list from the production HTTP service, and follows
 * or unfollows users, turning any thrown failure into an HttpError Result. A shared
 * MutableStateFlow caches the latest followed-users result. After a successful follow or unfollow,
 * that cache is refreshed. observeFollowedUsers streams the cache and loads it when a collection
 * starts while it is empty, and invalidateCache clears it. The followed list is built in two
 * steps: first the followee ids are fetched, then each profile is fetched concurrently through
 * getUser.
 */
package pl.norririo.galmelia.profile.domain

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.UserProfile
import pl.norririo.galmelia.profile.UserProfileDetail

internal class NetworkUserProfileRepository(private val client: HttpClient) : UserProfileRepository {

    /**
     * Null means nothing is cached yet, and observers never see null because of filterNotNull. A
     * cached Err stays until a follow change or invalidateCache replaces it.
     */
    private val reloadProfilesFlow: MutableStateFlow<Result<List<UserProfile>, HttpError>?> =
        MutableStateFlow(null)

    override suspend fun getUser(userId: UserId): Result<UserProfileDetail, HttpError> =
        withContext(Dispatchers.IO) {
            // runCatching catches any exception from the request or decoding, and mapCallError
            // converts it to an HttpError. The DTO has no route count, so totalRoutes is always
            // null here.
            when (val result = runCatching {
                client
                    .get(ConstantUrls.productionServiceUrl("users/profiles/${userId.asInt()}")) {
                        // With expectSuccess set, Ktor throws on a non-2xx status, so such
                        // responses land in the Err branch instead of being decoded.
                        expectSuccess = true
                        accept(ContentType.Application.Cbor)
                    }
                    .body<ProfilePreviewDTO>()
            }.mapError { it.mapCallError() }
            ) {
                is Err -> Err(result.error)
                is Ok -> Ok(
                    UserProfileDetail(
                        name = result.value.name,
                        login = result.value.login,
                        joinedAt = result.value.joinedAt,
                        avatarUrl = result.value.avatarUrl,
                        isFollowed = result.value.isFollowed,
                        isPro = result.value.isPro,
                        totalRoutes = null,
                    )
                )
            }
        }

    override suspend fun followUser(userId: UserId): Result<Unit, HttpError> =
        withContext(Dispatchers.IO) {
            when (val followResult = runCatching {
                client
                    .post(ConstantUrls.productionServiceUrl("users/followee")) {
                        expectSuccess = true
                        contentType(ContentType.Application.Json)
                        // The id is sent as a Long via asLong, while the profile URL in getUser
                        // uses asInt.
                        setBody(FollowUserRequestDTO(userId.asLong()))
                    }
                    .body<String>()
            }.mapError { it.mapCallError() }
            ) {
                is Err -> Err(followResult.error)
                is Ok -> {
                    // The refreshed list is emitted whether that reload succeeds or fails. The
                    // follow itself still returns Ok(Unit) even if the reload returns Err.
                    reloadProfilesFlow.emit(getFollowedUsers())
                    Ok(Unit)
                }
            }
        }

    override suspend fun unfollowUser(userId: UserId): Result<Unit, HttpError> =
        withContext(Dispatchers.IO) {
            when (val followResult = runCatching {
                client
                    .delete(ConstantUrls.productionServiceUrl("users/followee")) {
                        expectSuccess = true
                        contentType(ContentType.Application.Json)
                        setBody(FollowUserRequestDTO(userId.asLong()))
                    }
                    .body<String>()
            }.mapError { it.mapCallError() }
            ) {
                is Err -> Err(followResult.error)
                is Ok -> {
                    // As with follow, a failed reload is cached in the flow but does not change
                    // this method's Ok(Unit) result.
                    reloadProfilesFlow.emit(getFollowedUsers())
                    Ok(Unit)
                }
            }

        }

    /**
     * An error fetching the id list is returned directly. Otherwise, the ids are handed to
     * loadUsers, which fetches one profile request per id.
     */
    override suspend fun getFollowedUsers(): Result<List<UserProfile>, HttpError> =
        coroutineScope {
            withContext(Dispatchers.IO) {
                when (val result = runCatching {
                    client
                        .get(ConstantUrls.productionServiceUrl("users/followee")) {
                            expectSuccess = true
                            accept(ContentType.Application.Cbor)
                        }
                        .body<FolloweeDTO>()
                }.mapError { it.mapCallError() }
                ) {
                    is Err -> {
                        Err(result.error)
                    }

                    is Ok -> loadUsers(result.value.users.map { it.id })
                }
            }
        }

    override fun observeFollowedUsers(): Flow<Result<List<UserProfile>, HttpError>> {
        return reloadProfilesFlow
            .asStateFlow()
            .onStart {
                // Load the followed users only when nothing is cached yet
                if (reloadProfilesFlow.value == null) {
                    // The emitted value, Err included, becomes the cached state seen by this and
                    // later collectors.
                    reloadProfilesFlow.emit(getFollowedUsers())
                }
            }
            .filterNotNull()
    }


    override suspend fun invalidateCache() {
        // onStart only runs when a collection begins, so collectors already running keep their
        // last value. The next new collector sees null and triggers a reload.
        reloadProfilesFlow.emit(null)
    }

    private suspend fun loadUsers(users: List<Long>): Result<List<UserProfile>, HttpError> {
        return coroutineScope {
            // Each id is fetched in its own async child of this scope. component1 yields the Ok
            // value, or null when getUser returned Err, so the specific error is dropped.
            val requests = users.map { id -> async { id to getUser(UserId(id.toInt())).component1() } }

            val results = requests.awaitAll()
            // A single failure discards every loaded profile: with ids 1, 2 and 3 where 2 fails,
            // the result is one Unknown error, not two profiles. An empty id list passes this
            // check and gives Ok(emptyList()).
            if (results.any { it.second == null }) {
                return@coroutineScope Err(HttpError.Unknown(IllegalStateException("Not all useers loaded")))
            }
            Ok(results.map { result ->
                val user = result.second!!
                UserProfile(
                    userId = UserId(result.first.toInt()),
                    name = user.name,
                    login = user.login,
                    avatarUrl = user.avatarUrl,
                    joinedAt = user.joinedAt,
                    isFollowed = user.isFollowed,
                    isPro = user.isPro
                )
            })
        }
    }
}
