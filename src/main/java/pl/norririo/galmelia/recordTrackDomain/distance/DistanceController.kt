/*
 * Sums the length of the current route's track between start and stop. Each call to getDistance
 * reads the route's points and pauses from storage and adds up the steps given by
 * forEachMovingStep. That function runs the points through PauseIntervalsCalculator, which skips
 * points inside a pause and cuts the chain at every pause, so ground covered while paused never
 * counts. Without a started route, getDistance returns zero.
 */
package pl.norririo.galmelia.recordTrackDomain.distance

import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.recordTrackDomain.PauseIntervalsCalculator
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** The recorded distance: the sum of the steps between track points, no step joined across a pause. */
open class DistanceController(private val recordingDatabase: RecordingDatabase) {

    /**
     * Null outside a recording; set by start and cleared by stop.
     */
    private var recordedRouteId: RecordedRouteId? = null

    open fun start(recordedRouteId: RecordedRouteId) {
        this.recordedRouteId = recordedRouteId
    }

    open fun stop() {
        recordedRouteId = null
    }

    open suspend fun getDistance(): Distance {
        val id = recordedRouteId ?: return 0.0.meters
        var distance = 0.0.meters
        // Example: points A, B and C, each 10 m apart, with a pause starting between B and C, give
        // 10 m rather than 20.
        forEachMovingStep(recordingDatabase.getTrackPoints(id), recordingDatabase.getPauseIntervals(id)) { from, to ->
            distance += to.position.distanceToPoint(from.position)
        }
        return distance
    }
}

/** Calls step for each pair of consecutive points recorded with no pause between them. */
internal fun forEachMovingStep(
    points: List<TrackPoint>,
    pauses: List<PauseInterval>,
    step: (from: TrackPoint, to: TrackPoint) -> Unit,
) {
    // The last point handed on; it is reset to null at each pause, so the next point starts a new
    // chain.
    var last: TrackPoint? = null
    // Each point is paired with its own timestamp, as PauseIntervalsCalculator expects. Only
    // points that are next to each other in list order are joined into a step.
    PauseIntervalsCalculator().calculate(
        list = points.map { it to it.timestamp },
        pauseIntervalList = pauses,
        executeOnSafeItemForStatsCounting = { (point) ->
            last?.let { step(it, point) }
            last = point
        },
        executeOnPause = { last = null },
    )
}
