/*
 * Serializable snapshot of like and dislike counts with the userChoice enum.
 */
package pl.norririo.galmelia.tripsRepository.likes.model

import kotlinx.serialization.Serializable

@Serializable
data class RouteLikeStatus(
    val likeCount: Int,
    val dislikeCount: Int,
    val userChoice: UserChoice
)
