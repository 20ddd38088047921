/*
 * Serializable pair of two Int counts, named like and all.
 */
package pl.norririo.galmelia.tripsRepository.likes.model

import kotlinx.serialization.Serializable

@Serializable
data class RouteLikeStats(val like: Int, val all: Int)
