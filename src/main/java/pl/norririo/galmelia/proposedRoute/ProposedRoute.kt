/*
 * Describes a proposed route as an immutable record that kotlinx.serialization can decode and
 * encode, with custom serializers for its distance, duration, position and elevation fields.
 */
package pl.norririo.galmelia.proposedRoute

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceKilometerSerializer
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer
import pl.norririo.library.units.duration.Duration
import pl.norririo.library.units.duration.serializer.SecondDurationSerializer

/**
 * The two Distance fields use different serializers, so distance and elevationGain are written in
 * different units. Location has a default of null, so input may leave it out.
 */
@Serializable
data class ProposedRoute(
    val id: Long,
    val name: String,
    @Serializable(with = DistanceKilometerSerializer::class)
    val distance: Distance,
    @Serializable(with = SecondDurationSerializer::class)
    val duration: Duration,
    val categoryId: Long,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
    val isRecommended: Boolean,
    val thumb: String?,
    val isOfficialTrail: Boolean,
    @Serializable(with = DistanceMetersSerializer::class)
    val elevationGain: Distance?,
    val owner: Int,
    val location: String? = null,
)
