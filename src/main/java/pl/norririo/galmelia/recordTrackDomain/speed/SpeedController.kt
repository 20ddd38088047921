package pl.norririo.galmelia.recordTrackDomain.speed

import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.recordTrackDomain.StatisticsController
import pl.norririo.galmelia.recordTrackDomain.database.RecordingDatabase
import pl.norririo.galmelia.recordTrackDomain.distance.forEachMovingStep
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** Speed (km/h) at a distance along the track, for the speed chart. */
data class SpeedInterval(val speed: Double, val distance: Distance)

/**
 * Speeds of the recorded track in km/h, from its points and their times; time spent in pauses and
 * the steps across them do not count.
 */
open class SpeedController(
    @Suppress("unused") private val applicationScope: CoroutineScope,
    private val recordingDatabase: RecordingDatabase,
) : StatisticsController {

    private var recordedRouteId: RecordedRouteId? = null

    /** The average speed as last computed (by start or the getters). */
    var totalAverageSpeed: Double = 0.0
        private set

    override fun initialize() = Unit

    override fun clear() = Unit

    open suspend fun start(recordedRouteId: RecordedRouteId) {
        this.recordedRouteId = recordedRouteId
        getTotalAverageSpeed()
    }

    open fun stop() {
        recordedRouteId = null
    }

    suspend fun getTotalAverageSpeed(): Double {
        var distance = 0.0
        var millis = 0L
        steps { meters, stepMillis -> distance += meters; millis += stepMillis }
        totalAverageSpeed = if (millis > 0) distance / millis * 3600.0 else 0.0
        return totalAverageSpeed
    }

    suspend fun getTopSpeed(): Double {
        var top = 0.0
        steps { meters, millis -> if (millis > 0) top = maxOf(top, meters / millis * 3600.0) }
        return top
    }

    suspend fun getSpeedToDistanceIntervals(): List<SpeedInterval> {
        val intervals = mutableListOf<SpeedInterval>()
        var along = 0.0
        steps { meters, millis ->
            along += meters
            if (millis > 0) intervals.add(SpeedInterval(meters / millis * 3600.0, along.meters))
        }
        return intervals
    }

    private suspend fun steps(step: (meters: Double, millis: Long) -> Unit) {
        val id = recordedRouteId ?: return
        forEachMovingStep(recordingDatabase.getTrackPoints(id), recordingDatabase.getPauseIntervals(id)) { from, to ->
            step(to.position.distanceToPoint(from.position).inMeters, (to.timestamp - from.timestamp).inWholeMilliseconds)
        }
    }
}
