/*
 * Wraps a Long community route id and converts it to and from a route code (the id plus 1000) and
 * a Base64-URL short link encoding "community" followed by the id.
 */
package pl.norririo.galmelia.communityRoute

import kotlin.random.Random
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.encoding.base64.getBase64UrlDecoded
import pl.norririo.library.kotlinUtils.encoding.base64.getBase64UrlEncoded
import pl.norririo.library.kotlinUtils.id.LongIDType

@Serializable(with = CommunityRouteIdSerializer::class)
data class CommunityRouteId(override val rawValue: Long) : LongIDType() {

    constructor(value: Int) : this(value.toLong())

    override fun toString() = asString()

    fun asInt() = rawValue.toInt()
    fun toShortenedUrl(): String {
        return "community$rawValue".getBase64UrlEncoded()
    }

    // Route codes are the raw id offset by 1000.
    fun asRouteCode() = (rawValue + 1000).toString()

    companion object {
        // Inverse of asRouteCode: code 1042 yields id 42.
        fun fromRouteCode(it: Long) = CommunityRouteId(it - 1000)
        fun fromRouteCode(it: Int) = fromRouteCode(it.toLong())
        // Random ids lie from 1 up to but not including Int.MAX_VALUE, so asInt keeps them exact.
        fun random() = CommunityRouteId(Random.nextLong(1, Int.MAX_VALUE.toLong()))

        fun fromShortUrl(url: String) = CommunityRouteId(
            url.getBase64UrlDecoded().removePrefix("community").toLong()
        )

        // Null when decoding or number parsing throws.
        fun fromShortUrlOrNull(url: String) = runCatching {
            fromShortUrl(url)
        }
            .getOrNull()
    }
}
