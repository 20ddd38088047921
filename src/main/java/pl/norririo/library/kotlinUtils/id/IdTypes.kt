package pl.norririo.library.kotlinUtils.id

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.util.Base64
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An id made of a UUID: its text form is the UUID's, its short form (for links) the 16 bytes in
 * URL-safe Base64 without padding.
 */
abstract class UUIDType(val uuid: UUID) {
    fun asString(): String = uuid.toString()
    fun asUuid(): UUID = uuid

    fun toShortenedUrl(): String {
        val bytes = ByteArrayOutputStream()
        DataOutputStream(bytes).use {
            it.writeLong(uuid.mostSignificantBits)
            it.writeLong(uuid.leastSignificantBits)
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes.toByteArray())
    }
}

/**
 * Reverses UUIDType.toShortenedUrl; throws EOFException when the text holds fewer than 16 bytes.
 */
@Throws(EOFException::class)
@JvmName("uuidFromShortenedUrlOf")
fun uuidFromShortenedUrl(url: String): UUID {
    val input = DataInputStream(ByteArrayInputStream(Base64.getUrlDecoder().decode(url.trimEnd('='))))
    return UUID(input.readLong(), input.readLong())
}

@Throws(EOFException::class)
fun String.uuidFromShortenedUrl(): UUID = uuidFromShortenedUrl(this)

/**
 * A random (version 4) UUID drawn from the given random source.
 */
fun uuid(random: Random): UUID {
    val most = (random.nextLong() and -0xf001L) or 0x4000L
    val least = (random.nextLong() and 0x3fffffffffffffffL) or Long.MIN_VALUE
    return UUID(most, least)
}

/**
 * Writes the id as its UUID text.
 */
abstract class UUIDTypeSerializer<T : UUIDType> : KSerializer<T> {
    override val descriptor = PrimitiveSerialDescriptor("kotlinUtils.UUIDType", PrimitiveKind.STRING)

    abstract fun createFrom(mostSigBits: Long, leastSigBits: Long): T

    abstract fun createFrom(text: String): T

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.asString())

    override fun deserialize(decoder: Decoder): T = createFrom(decoder.decodeString())
}

/**
 * An id made of a number. Serializable, so it can stand as a saved key (e.g. a lazy list's item key).
 */
abstract class LongIDType : java.io.Serializable {
    abstract val rawValue: Long

    fun asString(): String = rawValue.toString()
}

abstract class LongIDTypeSerializer<T : LongIDType> : KSerializer<T> {
    override val descriptor = PrimitiveSerialDescriptor("kotlinUtils.LongIDType", PrimitiveKind.LONG)

    abstract fun createFrom(longId: Long): T

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeLong(value.rawValue)

    override fun deserialize(decoder: Decoder): T = createFrom(decoder.decodeLong())
}
