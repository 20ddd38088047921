/*
 * Holds one serializable waypoint, whose LatLng position goes through LatLngSerializer and may be
 * null.
 */
package pl.norririo.galmelia.shared.model

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

/**
 * Position, description, photoId and photoSequence accept null; id, name and categoryId never do.
 */
@Serializable
data class CommunityRouteWaypoint(
    val id: Int,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng?,
    val name: String,
    val description: String?,
    val categoryId: Int,
    val photoId: Int?,
    val photoSequence: Int?
)
