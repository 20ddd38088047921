/*
 * Serializable wrapper that exposes a list of FollowedUser entries as users.
 */
package pl.norririo.galmelia.profile.domain

import kotlinx.serialization.Serializable

@Serializable
data class FolloweeDTO(
    val users: List<FollowedUser>
)
