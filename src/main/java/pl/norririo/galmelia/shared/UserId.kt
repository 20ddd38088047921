/*
 * Wraps a raw Long user id in an inline value class and builds that user's avatar photo URL from
 * it.
 */
package pl.norririo.galmelia.shared

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo

@JvmInline
@Serializable
value class UserId(val rawValue: Long) {
    val avatarPhoto: Photo.Url
        get() = Photo.Url("https://www.routes.example/avatar/$rawValue/size/m")

    /**
     * toInt keeps only the low 32 bits, so ids above Int.MAX_VALUE come out wrong and may be
     * negative.
     */
    fun asInt() = rawValue.toInt()

    override fun toString(): String = rawValue.toString()
}
