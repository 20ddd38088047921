/*
 * Serializable record pairing an Int value with a Long second_timestamp.
 */
package pl.norririo.galmelia.tripsRepository.likes.model

import kotlinx.serialization.Serializable

@Serializable
data class LikeValue(val value: Int, val second_timestamp: Long)
