/*
 * Builds StampGroupId values from a UUID's two 64-bit halves or from its string form, for the
 * shared UUID serializer base.
 */
package pl.norririo.galmelia.stamps.group

import com.benasher44.uuid.uuidFrom
import java.util.UUID
import pl.norririo.library.kotlinUtils.id.UUIDTypeSerializer

object AchievementGroupIdSerializer : UUIDTypeSerializer<StampGroupId>() {
    override fun createFrom(mostSigBits: Long, leastSigBits: Long) = StampGroupId(UUID(mostSigBits, leastSigBits))
    override fun createFrom(stringId: String) = StampGroupId(uuidFrom(stringId))
}
