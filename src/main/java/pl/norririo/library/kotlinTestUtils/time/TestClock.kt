/*
 * Test clock whose now stays fixed until passed adds a duration; it starts at current system time
 * unless startOn is given.
 */
package pl.norririo.library.kotlinTestUtils.time

import kotlin.time.Duration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class TestClock(startOn: Instant = kotlinx.datetime.Clock.System.now()) : Clock {
    private var currentTime: Instant = startOn

    override fun now(): Instant {
        return currentTime
    }

    fun passed(duration: Duration) {
        currentTime = currentTime.plus(duration)
    }
}
