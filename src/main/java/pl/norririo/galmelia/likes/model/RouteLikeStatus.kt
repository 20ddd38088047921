/*
 * Serializable summary of like and dislike counts together with a UserChoice.
 */
package pl.norririo.galmelia.likes.model

import kotlinx.serialization.Serializable

@Serializable
data class RouteLikeStatus(val likeCount: Int, val dislikeCount: Int, val userChoice: UserChoice)
