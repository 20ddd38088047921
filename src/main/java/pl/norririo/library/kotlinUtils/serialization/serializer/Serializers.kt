/*
 * Serializers for Instant and UUID that write each value as a single primitive. InstantSerializer
 * keeps full precision as ISO-8601 text, while InstantSecondsSerializer keeps only whole epoch
 * seconds. UUIDSerializer uses the canonical UUID text, and an input that is not a valid UUID
 * makes UUID.fromString throw.
 */
package pl.norririo.library.kotlinUtils.serialization.serializer

import java.util.UUID
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** ISO-8601 text. */
object InstantSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("kotlinUtils.Instant", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
    override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
}

/** Epoch seconds. */
object InstantSecondsSerializer : KSerializer<Instant> {
    override val descriptor = PrimitiveSerialDescriptor("kotlinUtils.InstantSeconds", PrimitiveKind.LONG)
    /**
     * Sub-second parts are dropped: an instant 1.9 s after the epoch is written as 1 and read back
     * as exactly 1 s.
     */
    override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeLong(value.epochSeconds)
    override fun deserialize(decoder: Decoder): Instant = Instant.fromEpochSeconds(decoder.decodeLong())
}

object UUIDSerializer : KSerializer<UUID> {
    override val descriptor = PrimitiveSerialDescriptor("kotlinUtils.UUID", PrimitiveKind.STRING)
    override fun serialize(encoder: Encoder, value: UUID) = encoder.encodeString(value.toString())
    /**
     * Accepts only UUID text and throws IllegalArgumentException for anything else.
     */
    override fun deserialize(decoder: Decoder): UUID = UUID.fromString(decoder.decodeString())
}
