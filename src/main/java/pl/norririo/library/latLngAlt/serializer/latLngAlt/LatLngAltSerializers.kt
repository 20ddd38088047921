/*
 * Holds three encodings of LatLngAlt: an object with an optional altitude, a bare double array of
 * two or three entries, and a list of such arrays. On writing, each turns the UNKNOWN_ALTITUDE
 * marker into an absent value, and on reading it turns an absent value back into the marker.
 */
package pl.norririo.library.latLngAlt.serializer.latLngAlt

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.DoubleArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Written as {"latitude": .., "longitude": .., "altitude": ..}; the altitude is left out when unknown.
 */
object LatLngAltSerializer : KSerializer<LatLngAlt> {
    @Serializable
    private class Surrogate(val latitude: Double, val longitude: Double, val altitude: Double? = null)

    override val descriptor = Surrogate.serializer().descriptor

    /**
     * takeIf turns the UNKNOWN_ALTITUDE marker into null, which equals the surrogate's default;
     * any other altitude is written as it is.
     */
    override fun serialize(encoder: Encoder, value: LatLngAlt) =
        encoder.encodeSerializableValue(
            Surrogate.serializer(),
            Surrogate(value.latitude, value.longitude, value.altitude.takeIf { it != LatLngAlt.UNKNOWN_ALTITUDE })
        )

    /**
     * A missing or null altitude reads back as UNKNOWN_ALTITUDE, so a write-then-read round trip
     * returns the marker.
     */
    override fun deserialize(decoder: Decoder): LatLngAlt =
        decoder.decodeSerializableValue(Surrogate.serializer())
            .let { LatLngAlt.create(it.latitude, it.longitude, it.altitude ?: LatLngAlt.UNKNOWN_ALTITUDE) }
}

/**
 * Written as [latitude, longitude] or [latitude, longitude, altitude]; an unknown altitude is left out.
 */
object LatLngAltDoubleArraySerializer : KSerializer<LatLngAlt> {
    private val arraySerializer = DoubleArraySerializer()

    override val descriptor = arraySerializer.descriptor

    override fun serialize(encoder: Encoder, value: LatLngAlt) {
        val array = if (value.altitude == LatLngAlt.UNKNOWN_ALTITUDE) doubleArrayOf(value.latitude, value.longitude)
        else doubleArrayOf(value.latitude, value.longitude, value.altitude)
        encoder.encodeSerializableValue(arraySerializer, array)
    }

    override fun deserialize(decoder: Decoder): LatLngAlt {
        val array = decoder.decodeSerializableValue(arraySerializer)
        // Fewer than two entries throws an index error, and entries after the third are ignored;
        // for example [52.1, 21.0] gives altitude UNKNOWN_ALTITUDE.
        return LatLngAlt.create(array[0], array[1], array.getOrNull(2) ?: LatLngAlt.UNKNOWN_ALTITUDE)
    }
}

/**
 * Hands every call to a list serializer over the array form, which gives [[lat, lng], [lat, lng,
 * alt], ...].
 */
object LatLngAltListDoubleArraySerializer : KSerializer<List<LatLngAlt>> by ListSerializer(LatLngAltDoubleArraySerializer)
