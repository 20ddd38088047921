/*
 * Wraps a UUID as a stamp's identifier. It can be built from a UUID, from its text form, from a
 * shortened URL or at random, and it is serialized through AchievementIdSerializer.
 */
package pl.norririo.galmelia.stamps.stamp

import com.benasher44.uuid.uuidFrom
import java.io.EOFException
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.library.kotlinUtils.id.uuidFromShortenedUrl

@Serializable(with = AchievementIdSerializer::class)
data class StampId(private val id: UUID) : UUIDType(id) {
    /**
     * Malformed text throws from uuidFrom.
     */
    constructor(textId: String) : this(uuidFrom(textId))

    override fun toString(): String = asString()

    companion object {

        fun random() = StampId(uuid(Random))

        @Throws(EOFException::class)
        fun fromShortUrl(url: String): StampId {
            val uuid = uuidFromShortenedUrl(url)
            return StampId(uuid)
        }

        // runCatching turns any failure, not only EOFException, into null.
        fun fromShortUrlOrNull(url: String): StampId? = runCatching { fromShortUrl(url) }.getOrNull()
    }
}
