/*
 * Serializable record of one community route waypoint, with its nullable position written through
 * LatLngSerializer.
 */
package pl.norririo.galmelia.shared.dto

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

/**
 * Description and both photo fields may be null.
 */
@Serializable
data class CommunityRouteWaypointDTO(
    val id: Int,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng?,
    val name: String,
    val description: String?,
    val categoryId: Int,
    val photoId: Int?,
    val photoSequence: Int?
)
