package pl.norririo.galmelia.shared

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import kotlin.random.Random
import kotlinx.serialization.Serializable
import pl.norririo.library.kotlinUtils.id.UUIDType
import pl.norririo.library.kotlinUtils.id.uuid

/**
 * Id of one of the user's maps (built from a UUID or its text, stored as the text).
 */
@Serializable(with = MyMapIdSerializer::class)
data class MyMapId(private val id: UUID) : UUIDType(id) {
    /**
     * Fails if textId is not a parseable UUID.
     */
    constructor(textId: String) : this(uuidFrom(textId))

    override fun toString(): String {
        return asString()
    }

    companion object {
        fun random(): MyMapId {
            return MyMapId(uuid(Random))
        }
    }
}
