/*
 * Writes a LatLngAlt as a flat list of doubles, latitude then longitude, adding the altitude only
 * when it is known, and reads the same two- or three-item list back.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.landmark

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLngAlt

object LandmarkLatLngAltSerializer : KSerializer<LatLngAlt> {
    val serializer: KSerializer<List<Double>> = ListSerializer(Double.serializer())

    override val descriptor: SerialDescriptor = serializer.descriptor

    override fun serialize(encoder: Encoder, obj: LatLngAlt) {
        encoder.encodeSerializableValue(serializer, buildList {
            add(obj.latitude)
            add(obj.longitude)
            // Because the unknown marker is left out, a point at (52.2, 21.0) with no altitude
            // encodes as [52.2, 21.0].
            if (obj.altitude != LatLngAlt.UNKNOWN_ALTITUDE) {
                add(obj.altitude)
            }
        })
    }

    override fun deserialize(decoder: Decoder): LatLngAlt {
        // A list with fewer than two items throws at the index access. A third item becomes the
        // altitude, a missing one restores UNKNOWN_ALTITUDE, and further items are ignored.
        val components = decoder.decodeSerializableValue(serializer)
        return LatLngAlt.create(
            latitude = components[0],
            longitude = components[1],
            altitude = components.getOrNull(2) ?: LatLngAlt.UNKNOWN_ALTITUDE
        )
    }
}
