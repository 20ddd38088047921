/*
 * Serializable record pairing a user's numeric id and login with a pro flag.
 */
package pl.norririo.galmelia.profile.domain

import kotlinx.serialization.Serializable

@Serializable
data class FollowedUser(
    val id: Long,
    val login: String,
    val isPro: Boolean
)
