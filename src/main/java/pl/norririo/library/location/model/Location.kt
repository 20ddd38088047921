package pl.norririo.library.location.model

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.serializer.latLngAlt.LatLngAltSerializer
import pl.norririo.library.units.speed.Speed
import pl.norririo.library.units.speed.metersPerSecond

/**
 * One location fix, free of platform classes.
 */
@Serializable
data class Location(
    @Serializable(with = LatLngAltSerializer::class)
    val position: LatLngAlt,
    val speedInMetersPerSecond: Double = 0.0,
    val bearing: Float? = null,
    val accuracyInMeters: Float? = null,
    val timeInMillis: Long = 0,
    /** True when the fix came from a mock location provider. */
    val isMock: Boolean = false
) {
    val speed: Speed
        get() = speedInMetersPerSecond.metersPerSecond
}
