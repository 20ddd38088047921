package pl.norririo.galmelia.profile.domain

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo

/** A user's public profile as users/profiles/{id} answers it. */
@Serializable
data class ProfilePreviewDTO(
    val name: String,
    val login: String,
    val avatarUrl: Photo.Url,
    @Serializable(InstantIso8601Serializer::class)
    val joinedAt: Instant,
    val isFollowed: Boolean,
    val isPro: Boolean,
)
