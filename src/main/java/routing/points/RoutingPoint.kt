/*
 * Describes one serializable routing point: its position, its origin and an optional name.
 */
package routing.points

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

/**
 * Because predefinedName has a default, decoding accepts input that lacks that key.
 */
@Serializable
data class RoutingPoint(
    @Serializable(with = LatLngSerializer::class) val position: LatLng,
    val type:  RoutingPointOrigin,
    val predefinedName: String = "",
)
