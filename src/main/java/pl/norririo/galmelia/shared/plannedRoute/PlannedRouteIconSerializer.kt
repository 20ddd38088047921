/*
 * Writes a route icon as its constant name and reads it back from that string. The name is the
 * whole wire form, so renaming a constant changes what is written and stops older data from
 * matching it.
 */
package pl.norririo.galmelia.shared.plannedRoute

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object PlannedRouteIconSerializer : KSerializer<PlannedRouteIcon> {

    /**
     * Declared as a primitive string, so formats emit a plain string rather than an enum index.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlannedRouteIcon", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: PlannedRouteIcon) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): PlannedRouteIcon {
        val name = decoder.decodeString()
        // Names not known to this version fall back to Unknown
        return try {
            // valueOf matches case-sensitively, so "hike" decodes to Unknown, not Hike.
            PlannedRouteIcon.valueOf(name)
        } catch (exception: IllegalArgumentException) {
            PlannedRouteIcon.Unknown
        }
    }
}
