/*
 * Lets kotlinx.serialization write android Location objects by copying them to and from a private
 * serializable surrogate. Optional fields the Location does not have are written as null. On
 * reading, a null leaves that field of the new Location unset, so the has-flags survive a round
 * trip.
 */
package pl.norririo.library.coroutineLocation.state

import android.location.Location
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an android Location as its provider, position, accuracy, bearing, speed and time.
 */
object LocationSerializer : KSerializer<Location> {

    /**
     * The defaults let partial JSON decode: a missing optional field becomes null, and a missing
     * time becomes 0.
     */
    @Serializable
    private class LocationSurrogate(
        val provider: String?,
        val latitude: Double,
        val longitude: Double,
        val altitude: Double? = null,
        val accuracy: Float? = null,
        val bearing: Float? = null,
        val speed: Float? = null,
        val time: Long = 0
    )

    /**
     * Reusing the surrogate's descriptor makes the encoded shape exactly that of
     * LocationSurrogate.
     */
    override val descriptor: SerialDescriptor = LocationSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Location) {
        encoder.encodeSerializableValue(
            LocationSurrogate.serializer(),
            LocationSurrogate(
                provider = value.provider,
                latitude = value.latitude,
                longitude = value.longitude,
                altitude = if (value.hasAltitude()) value.altitude else null,
                accuracy = if (value.hasAccuracy()) value.accuracy else null,
                bearing = if (value.hasBearing()) value.bearing else null,
                speed = if (value.hasSpeed()) value.speed else null,
                time = value.time
            )
        )
    }

    override fun deserialize(decoder: Decoder): Location {
        val surrogate = decoder.decodeSerializableValue(LocationSurrogate.serializer())
        return Location(surrogate.provider).apply {
            latitude = surrogate.latitude
            longitude = surrogate.longitude
            // Only values that are present are set. Setting altitude, even to zero, marks
            // hasAltitude true, and the same holds for accuracy, bearing and speed.
            surrogate.altitude?.let { altitude = it }
            surrogate.accuracy?.let { accuracy = it }
            surrogate.bearing?.let { bearing = it }
            surrogate.speed?.let { speed = it }
            // The time is always set. Input with no time field yields 0.
            time = surrogate.time
        }
    }
}
