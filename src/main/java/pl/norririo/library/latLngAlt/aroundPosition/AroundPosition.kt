/*
 * Describes an area around a geographic position, either a disk or a band between two radii, which
 * kotlinx.serialization encodes polymorphically.
 */
package pl.norririo.library.latLngAlt.aroundPosition

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.serializer.latLng.LatLngSerializer
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.serializer.DistanceMetersSerializer

@Serializable
sealed class AroundPosition {
    /**
     * Both shapes use this position as their centre.
     */
    abstract val position: LatLng

    /**
     * The SerialName string is written as the type discriminator, so changing it breaks decoding
     * of stored data.
     */
    @Serializable
    @SerialName("Circle")
    data class Circle(
        @Serializable(LatLngSerializer::class)
        override val position: LatLng,
        @Serializable(DistanceMetersSerializer::class)
        val radius: Distance,
    ) : AroundPosition()

    @Serializable
    @SerialName("Ring")
    data class Ring(
        @Serializable(LatLngSerializer::class)
        override val position: LatLng,
        @Serializable(DistanceMetersSerializer::class)
        val radiusMin: Distance,
        @Serializable(DistanceMetersSerializer::class)
        val radiusMax: Distance,
    ) : AroundPosition()
}
