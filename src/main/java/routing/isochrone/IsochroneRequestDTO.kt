/*
 * Holds a kotlinx-serializable request made of a position, a duration and a routing profile.
 */
package routing.isochrone

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.serializer.SecondDurationSerializer
import routing.core.profile.RoutingProfile

/**
 * Position and duration are encoded by the named custom serializers, while type relies on
 * RoutingProfile's own serialization.
 */
@Serializable
data class IsochroneRequestDTO(
    @Serializable(with = LatLngSerializer::class) val position: LatLng,
    @Serializable(with = SecondDurationSerializer::class) val duration: Duration,
    val type: RoutingProfile,
)
