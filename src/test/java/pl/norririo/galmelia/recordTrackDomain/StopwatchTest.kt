/*
 * Checks that the stopwatch counts only running time, using a hand-set clock: the test moves time
 * by assigning now, and each read of the stopwatch's time goes through the TimeProvider below.
 */
package pl.norririo.galmelia.recordTrackDomain

import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.recordTrackDomain.duration.stopwatch.Stopwatch

class StopwatchTest {

    private var now = 0L
    private val stopwatch = Stopwatch(object : TimeProvider {
        override fun currentTimeMillis() = now
    })

    @Test
    fun pausesAreLeftOutOfTheRecordingTime() {
        stopwatch.startCounting()
        now = 5_000
        stopwatch.pauseCounting()
        // The 3 s spent paused, from 5 000 to 8 000 ms, stay out of the total.
        now = 8_000
        assertEquals(5.seconds, stopwatch.time)
        stopwatch.resumeCounting()
        now = 10_500
        assertEquals(7.seconds, stopwatch.time)
        assertEquals(7.seconds, stopwatch.stopCounting())
    }
}
