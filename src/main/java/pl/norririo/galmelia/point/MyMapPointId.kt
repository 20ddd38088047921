/*
 * Wraps a UUID as a typed map point identifier that can be built from text, generated randomly or
 * decoded from a shortened URL.
 */
package pl.norririo.galmelia.point

import com.benasher44.uuid.uuidFrom
import java.io.EOFException
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.library.kotlinUtils.id.uuidFromShortenedUrl

/**
 * Serialization goes through MyMapPointIdSerializer, not a generated serializer.
 */
@Serializable(with = MyMapPointIdSerializer::class)
data class MyMapPointId(private val id: UUID) : UUIDType(id) {

    constructor(textId: String) : this(uuidFrom(textId))

    companion object {
        fun random(): MyMapPointId {
            return MyMapPointId(uuid(Random))
        }

        @Throws(EOFException::class)
        fun fromShortUrl(url: String): MyMapPointId {
            val uuid = uuidFromShortenedUrl(url)
            return MyMapPointId(uuid)
        }

        // Any exception raised while decoding becomes null, not only the declared EOFException.
        fun fromShortUrlOrNull(url: String): MyMapPointId? {
            return runCatching { fromShortUrl(url) }.getOrNull()
        }
    }

    /**
     * Returns UUIDType's asString() text in place of the data class's generated
     * "MyMapPointId(id=...)" form.
     */
    override fun toString(): String {
        return asString()
    }

}
