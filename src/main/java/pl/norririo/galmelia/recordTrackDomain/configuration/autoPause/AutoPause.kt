package pl.norririo.galmelia.recordTrackDomain.configuration.autoPause

import kotlin.time.Duration

/** Whether a recording pauses itself after standing still for delay. */
sealed class AutoPause {
    data class On(val delay: Duration) : AutoPause()
    object Off : AutoPause()
}
