/*
 * Tracks recording time for one recorded route through a Stopwatch. start creates the stopwatch
 * and counts. restore recreates it paused with a saved duration. pause and resume pass through to
 * it, and stop reads it and then discards it. With no stopwatch, stop and recordingTime give zero.
 * getTotalTime measures wall-clock time since the route's creation date in the database, using the
 * route id last passed to start or restore.
 */
package pl.norririo.galmelia.recordTrackDomain.duration

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.galmelia.core.time.TimeProvider
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.duration.stopwatch.Stopwatch
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

open class DurationController (
    private val timeProvider: TimeProvider,
    private val recordingDatabase: RecordingDatabase
) {

    private var stopwatch: Stopwatch? = null
    /**
     * -1 marks that no route is set; getTotalTime returns zero while it holds.
     */
    private var recordedRouteId: RecordedRouteId = RecordedRouteId(-1)

    fun restore(recordedRouteId: RecordedRouteId, time: Duration) {
        this.recordedRouteId = recordedRouteId
        // The restored stopwatch is paused, so time only accrues after resume is called.
        stopwatch = Stopwatch(time, timeProvider)
    }

    open fun start(recordedRouteId: RecordedRouteId) {
        this.recordedRouteId = recordedRouteId
        stopwatch = Stopwatch(timeProvider)
        stopwatch?.startCounting()
    }

    open fun pause() {
        stopwatch?.pauseCounting()
    }

    open fun resume() {
        stopwatch?.resumeCounting()
    }

    open fun stop(): Duration {
        val time = stopwatch?.stopCounting() ?: 0.toDuration(DurationUnit.SECONDS)
        stopwatch = null
        return time
    }

    val recordingTime: Duration
        get() = stopwatch?.time ?: 0.toDuration(DurationUnit.SECONDS)

    // Time elapsed since the recorded route was created; zero when there is no valid route.
    open suspend fun getTotalTime(): Duration {
        val trip = recordingDatabase.getRecordedRoute(recordedRouteId)
        val createDate = trip?.createDate

        // Example: now at 10,000 ms and created at 4,000 ms gives 6 seconds.
        return if (recordedRouteId.rawValue != -1 && createDate != null)
            (timeProvider.currentTimeMillis() - createDate.time).toDuration(DurationUnit.MILLISECONDS)
        else
            0.toDuration(DurationUnit.SECONDS)
    }

}
