/*
 * Encodes a Trace as a list of three-number lists, one per point, holding latitude, longitude and
 * altitude, and decodes it back in the same point order.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.trace

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.latLngAlt.LatLngAlt

object TraceSerializer : KSerializer<Trace> {

    val serializer: KSerializer<List<List<Double>>> =
        ListSerializer(ListSerializer(Double.serializer()))

    override val descriptor: SerialDescriptor =
        ListSerializer(ListSerializer(Double.serializer())).descriptor

    override fun serialize(encoder: Encoder, obj: Trace) {
        encoder.encodeSerializableValue(
            serializer = serializer,
            value = obj.points.map { point ->
                listOf(point.latitude, point.longitude, point.altitude)
            },
        )
    }

    override fun deserialize(decoder: Decoder): Trace {
        // Each inner list needs at least three items or indexing throws, and extra items are
        // ignored. An empty outer list gives an empty Trace.
        return Trace(
            points = decoder.decodeSerializableValue(serializer).map { coordinates ->
                LatLngAlt.create(
                    latitude = coordinates[0],
                    longitude = coordinates[1],
                    altitude = coordinates[2],
                )
            },
        )
    }
}
