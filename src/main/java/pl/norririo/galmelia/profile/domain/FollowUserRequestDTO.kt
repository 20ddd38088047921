/*
 * Serializable payload carrying a single numeric id of another user.
 */
package pl.norririo.galmelia.profile.domain

import kotlinx.serialization.Serializable

@Serializable
data class FollowUserRequestDTO(val otherUser: Long)
