/*
 * Converts LocalDateTime to and from a string that uses a space in place of the ISO 'T' separator,
 * and the two methods mirror each other.
 */
package pl.norririo.galmelia.core.date

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class SimpleLocalDateTimeSerializer : KSerializer<LocalDateTime> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "SimpleLocalDateTime",
        PrimitiveKind.STRING
    )

    override fun deserialize(decoder: Decoder): LocalDateTime {
        val string = decoder.decodeString()
        // Every space becomes 'T', so "yyyy-MM-ddTHH:mm" is what gets parsed, and a malformed
        // string makes toLocalDateTime throw.
        return string.replace(" ", "T").toLocalDateTime()
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // ISO output holds exactly one 'T', so only the date/time separator is replaced.
        val string = value.toString().replace("T", " ")
        encoder.encodeString(string)
    }

}
