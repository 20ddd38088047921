/*
 * Writes a Color as one hex string and reads it back with kotlinx.serialization, handing parsing
 * to Color.fromHex and formatting to asHex.
 */
package pl.norririo.galmelia.core.color.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

import pl.norririo.galmelia.core.color.Color

class HexColorSerializer : KSerializer<Color> {

    /**
     * A primitive string kind makes formats emit the color as a bare string value rather than a
     * nested object.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("HexColor", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Color = decoder.decodeString().let {
        Color.fromHex(it)
    }

    override fun serialize(encoder: Encoder, value: Color) = encoder.encodeString(
        value.asHex().asString()
    )
}
