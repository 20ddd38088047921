/*
 * A serializable route id with its ordered points, where each LatLng is encoded through
 * LatLngSerializer.
 */
package pl.norririo.galmelia.tripsDomain.model

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer

@Serializable
data class RouteTrace(
    val routeId: Long,
    val points: List<@Serializable(with = LatLngSerializer::class) LatLng>
)
