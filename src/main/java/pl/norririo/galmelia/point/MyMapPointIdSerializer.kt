/*
 * Lets the shared UUID serializer base rebuild MyMapPointId values.
 */
package pl.norririo.galmelia.point

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer

object MyMapPointIdSerializer : UUIDTypeSerializer<MyMapPointId>() {
    /**
     * The argument order matches java.util.UUID's constructor, with the high half first.
     */
    override fun createFrom(mostSigBits: Long, leastSigBits: Long): MyMapPointId {
        return MyMapPointId(UUID(mostSigBits, leastSigBits))
    }

    override fun createFrom(text: String): MyMapPointId {
        return MyMapPointId(uuidFrom(text))
    }
}
