/*
 * Contract for loading user profiles and changing follow relations, where each suspend call
 * returns a Result holding either data or an HttpError. observeFollowedUsers returns a Flow
 * instead of suspending, so callers collect Results as they are emitted.
 */
package pl.norririo.galmelia.profile.domain

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.profile.UserId
import pl.norririo.galmelia.profile.UserProfile
import pl.norririo.galmelia.profile.UserProfileDetail

interface UserProfileRepository {

    suspend fun getUser(userId: UserId): Result<UserProfileDetail, HttpError>
    /**
     * Returns nothing, so clearing the cache gives callers no HttpError to handle.
     */
    suspend fun invalidateCache()

    suspend fun getFollowedUsers(): Result<List<UserProfile>, HttpError>

    fun observeFollowedUsers():
            Flow<Result<List<UserProfile>, HttpError>>

    suspend fun followUser(userId: UserId): Result<Unit, HttpError>
    suspend fun unfollowUser(userId: UserId): Result<Unit, HttpError>

}
