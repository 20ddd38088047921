/*
 * Serializable three-way choice, encoded by constant name in kotlinx serialization.
 */
package pl.norririo.galmelia.likes.model

import kotlinx.serialization.Serializable

@Serializable
enum class UserChoice { NONE, LIKED, DISLIKED }
