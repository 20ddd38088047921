/*
 * Tells the shared UUID serializer how to build a StampId, either from a UUID's two 64-bit halves
 * or from its text; malformed text fails inside uuidFrom.
 */
package pl.norririo.galmelia.stamps.stamp

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer

internal object AchievementIdSerializer : UUIDTypeSerializer<StampId>() {

    override fun createFrom(
        mostSigBits: Long,
        leastSigBits: Long,
    ) = StampId(
        UUID(
            mostSigBits,
            leastSigBits,
        ),
    )

    override fun createFrom(stringId: String) = StampId(uuidFrom(stringId))
}
