/*
 * A stamp that is pending sending: which stamp it is, and when it was obtained.
 */
package pl.norririo.galmelia.stamps.toSend

import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId

data class StampToSend(
    val id: StampId,
    val obtainedAt: LocalDateTime
)
