/*
 * Holds one user's profile as a serializable value; joinedAt is written as an ISO-8601 string
 * rather than a raw number.
 */
package pl.norririo.galmelia.profile

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo

@Serializable
data class UserProfileDetail(
    val name: String,
    val login: String,
    val avatarUrl: Photo.Url,
    @Serializable(InstantIso8601Serializer::class)
    val joinedAt: Instant,
    val isFollowed: Boolean,
    val isPro: Boolean,
    val totalRoutes: Int?,
) {
    /**
     * Uses login only when name is exactly empty; a name of only spaces is kept as is.
     */
    val displayName: String
        get() = name.ifEmpty { login }
}
