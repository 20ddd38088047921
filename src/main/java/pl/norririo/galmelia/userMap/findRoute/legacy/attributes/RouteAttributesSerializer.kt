/*
 * Converts RouteAttributes to and from a structure of four double elements, with distances in
 * meters and the duration in seconds. serialize writes the elements by index in descriptor order.
 * deserialize accepts them in whatever order the decoder reports and builds the typed values only
 * after the structure ends.
 */
package pl.norririo.galmelia.userMap.findRoute.legacy.attributes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.distance.meters
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object RouteAttributesSerializer : KSerializer<RouteAttributes> {
    /**
     * Positions 0 to 3 in this list are the indices that serialize and deserialize use, so
     * reordering it changes which value each index carries.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("RouteAttributes") {
        element("distance", Double.serializer().descriptor)
        element("duration", Double.serializer().descriptor)
        element("ascend", Double.serializer().descriptor)
        element("descend", Double.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: RouteAttributes) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeDoubleElement(descriptor, 0, value.distance.inMeters)
        // Encoding seconds as a double keeps fractions, so 90.5 s round-trips as 90.5 instead of
        // being truncated.
        composite.encodeDoubleElement(descriptor, 1, value.duration.toDouble(DurationUnit.SECONDS))
        composite.encodeDoubleElement(descriptor, 2, value.ascend.inMeters)
        composite.encodeDoubleElement(descriptor, 3, value.descend.inMeters)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): RouteAttributes {
        val composite = decoder.beginStructure(descriptor)
        // Any element missing from the input keeps its -1.0 start value, so the result then
        // carries -1 m or -1 s for that field instead of failing.
        var distance = -1.0
        var duration = -1.0
        var ascend = -1.0
        var descend = -1.0
        while (true) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> distance = composite.decodeDoubleElement(descriptor, 0)
                1 -> duration = composite.decodeDoubleElement(descriptor, 1)
                2 -> ascend = composite.decodeDoubleElement(descriptor, 2)
                3 -> descend = composite.decodeDoubleElement(descriptor, 3)
                // DECODE_DONE ends the loop, and any index outside 0..3 throws
                // IllegalStateException through error.
                CompositeDecoder.DECODE_DONE -> break
                else -> error("Unexpected index: $index")
            }
        }
        composite.endStructure(descriptor)
        return RouteAttributes(
            distance = distance.meters,
            duration = duration.toDuration(DurationUnit.SECONDS),
            ascend = ascend.meters,
            descend = descend.meters,
        )
    }
}
