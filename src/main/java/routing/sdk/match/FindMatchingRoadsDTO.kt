/*
 * Serializable body that pairs a trace of points with a routing profile, where each LatLng uses
 * LatLngSerializer.
 */
package routing.sdk.match

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import routing.core.profile.RoutingProfile

@Serializable
internal data class FindMatchingRoadsDTO(
    val trace: List<@Serializable(LatLngSerializer::class) LatLng>,
    val type: RoutingProfile,
)
