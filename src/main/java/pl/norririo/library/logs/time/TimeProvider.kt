/*
 * Source of the current instant; RealTimeProvider reads the system clock.
 */
package pl.norririo.library.logs.time

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

interface TimeProvider {
    fun now(): Instant
}

object RealTimeProvider : TimeProvider {
    override fun now(): Instant = Clock.System.now()
}
