/*
 * Serializable payload holding a track's points as one string.
 */
package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable

@Serializable
data class TrackDto(
    val points: String
)
