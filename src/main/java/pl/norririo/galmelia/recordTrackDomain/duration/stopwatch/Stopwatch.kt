/*
 * Measures elapsed milliseconds from the TimeProvider. It banks counted time across pauses and
 * adds the open span since lastCheckedTime while counting. Reads report whole seconds only.
 */
package pl.norririo.galmelia.recordTrackDomain.duration.stopwatch

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.galmelia.core.time.TimeProvider

class Stopwatch(
    private val timeProvider: TimeProvider
) {

    private var lastCheckedTime : Long = 0L
    private var countedTime : Long = 0L
    private var state = State.PAUSED

    /**
     * Seeds banked time from a saved duration; state stays PAUSED until started or resumed.
     */
    constructor(time: Duration, timeProvider: TimeProvider): this(timeProvider) {
        this.countedTime = time.toDouble(DurationUnit.MILLISECONDS).toLong()
    }

    fun startCounting(): Duration {
        lastCheckedTime = timeProvider.currentTimeMillis()
        state = State.COUNTING
        return lastCheckedTime.toDuration(DurationUnit.MILLISECONDS)
    }

    val time: Duration
        get() = prepareTime()

    private fun prepareTime(): Duration {
        return when (state) {
            // Long division truncates before conversion: 2,500 ms reports 2 seconds.
            State.COUNTING -> (countedTime + currentDiff()) / 1000
            State.PAUSED -> countedTime / 1000
        }.toDuration(DurationUnit.SECONDS)

    }

    fun stopCounting(): Duration {
        return prepareTime().also {
            // Only the state changes here; countedTime keeps its current banked value.
            state = State.PAUSED
        }
    }

    fun pauseCounting() {
        if (state == State.COUNTING) {
            state = State.PAUSED
            countedTime += currentDiff()
        }
    }

    fun resumeCounting() {
        val now = timeProvider.currentTimeMillis()
        // When already counting, the open span is banked first so it is not lost when
        // lastCheckedTime moves to now.
        if (state == State.COUNTING)
            countedTime += (now - lastCheckedTime)
        state = State.COUNTING
        lastCheckedTime = now
    }

    private fun currentDiff() = (timeProvider.currentTimeMillis() - lastCheckedTime)


    enum class State {
        COUNTING, PAUSED
    }

}
