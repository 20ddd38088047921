/*
 * Writes a Duration as a bare double of seconds and reads it back unchanged, because seconds are
 * what Duration keeps.
 */
package pl.norririo.library.units.duration.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import pl.norririo.library.units.duration.Duration

object SecondDurationSerializer : KSerializer<Duration> {
    override val descriptor = PrimitiveSerialDescriptor("Duration.SECONDS", PrimitiveKind.DOUBLE)
    /**
     * 90.5 seconds is written as 90.5, with no wrapping object.
     */
    override fun serialize(encoder: Encoder, value: Duration) = encoder.encodeDouble(value.inSeconds)
    override fun deserialize(decoder: Decoder): Duration = Duration(decoder.decodeDouble())
}
