/*
 * Builds MapElementTagId values for the shared UUID-type serializer, either from the UUID's two
 * 64-bit halves or from its text form parsed with uuidFrom.
 */
package pl.norririo.galmelia.tag

import com.benasher44.uuid.uuidFrom
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer
import java.util.UUID

object MapElementTagIdSerializer : UUIDTypeSerializer<MapElementTagId>() {

    override fun createFrom(mostSigBits: Long, leastSigBits: Long): MapElementTagId {
        return MapElementTagId(UUID(mostSigBits, leastSigBits))
    }

    override fun createFrom(stringId: String): MapElementTagId {
        return MapElementTagId(uuidFrom(stringId))
    }
}
