/*
 * Wraps a UUID as a typed planned-route identifier that can be built from UUID text, a random
 * source or a shortened URL. It is serialized through PlannedRouteIdSerializer.
 */
package pl.norririo.galmelia.shared.plannedRoute

import com.benasher44.uuid.uuidFrom
import java.io.EOFException
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.library.kotlinUtils.id.uuidFromShortenedUrl

@Serializable(with = PlannedRouteIdSerializer::class)
data class PlannedRouteId(private val id: UUID) : UUIDType(id) {
    constructor(textId: String) : this(uuidFrom(textId))

    /**
     * Delegates to asString from UUIDType, so string templates and logs show that form.
     */
    override fun toString(): String {
        return asString()
    }

    companion object {
        fun random(): PlannedRouteId {
            return PlannedRouteId(uuid(Random))
        }

        @Throws(EOFException::class)
        fun fromShortUrl(url: String): PlannedRouteId {
            val uuid = url.uuidFromShortenedUrl()
            return PlannedRouteId(uuid)
        }

        /**
         * runCatching catches any exception from the URL decoding or construction, not only
         * EOFException, and returns null for it.
         */
        fun fromShortUrlOrNull(url: String): PlannedRouteId? {
            return runCatching {
                fromShortUrl(url)
            }.getOrNull()
        }
    }
}
