// Stand-in for the confettikit library (not served here): how many pieces a burst emits.
package io.github.vinceglb.confettikit.core.emitter

import kotlin.time.Duration

class Emitter(private val duration: Duration) {
    /** Emits amount pieces a second for the whole duration. */
    fun perSecond(amount: Int): EmitterConfig =
        EmitterConfig(duration, (amount * duration.inWholeMilliseconds / 1000).toInt())

    /** Emits amount pieces in all within the duration. */
    fun max(amount: Int): EmitterConfig = EmitterConfig(duration, amount)
}

data class EmitterConfig(val duration: Duration, val particles: Int)
