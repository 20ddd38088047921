/*
 * Serializable record pairing an Int value with a Long second_timestamp.
 */
package pl.norririo.galmelia.likes.model

import kotlinx.serialization.Serializable

@Serializable
internal data class LikeValue(val value: Int, val second_timestamp : Long)
