/*
 * Wraps a UUID as a typed stamp group id, built from UUID text, from a shortened URL or at random.
 * toString returns the asString form.
 */
package pl.norririo.galmelia.stamps.group

import com.benasher44.uuid.uuidFrom
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.library.kotlinUtils.id.uuidFromShortenedUrl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import java.io.EOFException
import java.util.UUID
import kotlin.random.Random

data class StampGroupId(private val id: UUID) : UUIDType(id) {
    /**
     * Text that is not a valid UUID makes uuidFrom throw.
     */
    constructor(textId: String) : this(uuidFrom(textId))
    override fun toString(): String = asString()

    companion object {
        fun serializer(): KSerializer<StampGroupId> = AchievementGroupIdSerializer
        fun random(): StampGroupId = StampGroupId(uuid(Random))

        @Throws(EOFException::class)
        fun fromShortUrl(url: String): StampGroupId {
            return StampGroupId(uuidFromShortenedUrl(url))
        }

        // runCatching turns any exception from the parse into null, not only EOFException.
        fun fromShortUrlOrNull(url: String): StampGroupId? {
            return kotlin.runCatching { fromShortUrl(url) }
                .getOrNull()
        }
    }
}
