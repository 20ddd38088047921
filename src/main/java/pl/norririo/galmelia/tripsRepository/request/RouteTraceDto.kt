/*
 * Serializable record pairing a numeric id with one TrackDto track.
 */
package pl.norririo.galmelia.tripsRepository.request

import kotlinx.serialization.Serializable

/**
 * TrackDto needs its own serializer for this class to compile.
 */
@Serializable
data class RouteTraceDto(
    val id: Long,
    val track: TrackDto
)
