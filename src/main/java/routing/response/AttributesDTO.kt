/*
 * Carries a route's totals (distance, duration, ascent and descent) as typed unit values.
 * kotlinx.serialization encodes each field through the custom serializer attached to it.
 */
package routing.response

import kotlinx.serialization.Serializable
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.serializer.SecondDurationSerializer

/**
 * A plain class rather than a data class, so there is no generated equals or copy.
 */
@Serializable
class AttributesDTO(
    @Serializable(with = DistanceMetersSerializer::class)
    val distance: Distance,
    @Serializable(with = SecondDurationSerializer::class)
    val duration: Duration,
    @Serializable(with = DistanceMetersSerializer::class)
    val ascend: Distance,
    @Serializable(with = DistanceMetersSerializer::class)
    val descend: Distance
)
