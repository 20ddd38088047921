/*
 * Defines the serializable body of a map-matching request: a GPS trace, a routing profile and
 * tuning limits.
 */
package routing.sdk.match

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer
import routing.core.profile.RoutingProfile

/**
 * Distances go through DistanceMetersSerializer, so they are written in meters; defaults give 1 m
 * path precision, 5 m GPS accuracy and 3000 visited nodes.
 */
@Serializable
internal data class MapMatchingRequestDTO(
    val trace: List<@Serializable(LatLngSerializer::class) LatLng>,
    val type: RoutingProfile,
    @Serializable(DistanceMetersSerializer::class)
    val minPathPrecision: Distance = 1.meters,
    @Serializable(DistanceMetersSerializer::class)
    val gpsAccuracy: Distance = 5.meters,
    val maxVisitedNodes: Int = 3000,
)
