/*
 * Tells the shared UUIDTypeSerializer how to build a MyMapId, either from a UUID's two 64-bit
 * halves or from its text form.
 */
package pl.norririo.galmelia.shared

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer

object MyMapIdSerializer : UUIDTypeSerializer<MyMapId>() {
    override fun createFrom(mostSigBits: Long, leastSigBits: Long): MyMapId {
        return MyMapId(UUID(mostSigBits, leastSigBits))
    }

    override fun createFrom(text: String): MyMapId {
        return MyMapId(uuidFrom(text))
    }
}
