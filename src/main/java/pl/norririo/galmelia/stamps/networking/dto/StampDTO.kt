package pl.norririo.galmelia.stamps.networking.dto

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer
import pl.norririo.galmelia.stamps.stamp.AchievementIdSerializer
import pl.norririo.galmelia.stamps.stamp.StampId

/**
 * One stamp of a group as the stamps API lists it: the place (position, radius in meters) where
 * it can be obtained.
 */
@Serializable
data class StampDTO(
    @Serializable(with = AchievementIdSerializer::class)
    val id: StampId,
    val name: String,
    val description: String,
    @Serializable(with = LatLngSerializer::class)
    val position: LatLng,
    @Serializable(with = DistanceMetersSerializer::class)
    val radius: Distance,
    val location: String,
    val subtitle: String,
)
