/*
 * Three serializable choice states, used as the type of RouteLikeStatus.userChoice.
 */
package pl.norririo.galmelia.tripsRepository.likes.model

import kotlinx.serialization.Serializable

@Serializable
enum class UserChoice{
    NONE,
    LIKED,
    DISLIKED
}
