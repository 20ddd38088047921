package pl.norririo.galmelia.tag

import com.benasher44.uuid.uuidFrom
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid
import pl.norririo.library.kotlinUtils.id.uuidFromShortenedUrl
import java.io.EOFException
import java.util.UUID
import kotlin.random.Random

@Serializable(with = MapElementTagIdSerializer::class)
data class MapElementTagId constructor(private val id: UUID) : UUIDType(id) {

    /**
     * Fails on text that is not a valid UUID string.
     */
    constructor(textId: String) : this(uuidFrom(textId))

    /**
     * Returns the id text instead of the data-class form, so it can be used directly in strings.
     */
    override fun toString(): String = this.asString()

    companion object {
        // Built from kotlin.random.Random's default generator.
        fun random(): MapElementTagId = MapElementTagId(uuid(Random))

        /**
         * Creates a MapElementTagId from its shortened URL form.
         */
        @Throws(EOFException::class)
        fun fromShortUrl(url: String): MapElementTagId {
            // Decode the shortened id to UUID
            val uuid = uuidFromShortenedUrl(url)

            // Create and return an object with the decoded UUID value
            return MapElementTagId(uuid)
        }
    }
}
