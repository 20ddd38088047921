package pl.norririo.galmelia.profile

import kotlinx.datetime.Instant
import pl.norririo.library.presentationUtils.photo.Photo

/** Another user's public profile, as a row of the followed users. */
data class UserProfile(
    val userId: UserId,
    val name: String,
    val login: String,
    val avatarUrl: Photo.Url,
    val joinedAt: Instant,
    val isFollowed: Boolean,
    val isPro: Boolean,
)
