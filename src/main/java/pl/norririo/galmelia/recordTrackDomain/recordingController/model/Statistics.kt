/*
 * Holds one snapshot of a recording's figures for the statistics screen. The class computes
 * nothing; it only carries values and exposes two of them under second names.
 */
package pl.norririo.galmelia.recordTrackDomain.recordingController.model

import kotlin.time.Duration
import pl.norririo.library.elevationChartLibrary.ElevationInterval
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.recordTrackDomain.speed.SpeedInterval
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** What the statistics screen shows of a recording; speeds in km/h, elevations in metres. */
data class Statistics(
    val recordedRouteId: RecordedRouteId,
    val location: LatLngAlt?,
    val recordingTime: Duration,
    val totalTime: Duration,
    val distance: Distance,
    val currentSpeed: Double,
    val averageSpeed: Double,
    val topSpeed: Double,
    val speedIntervals: List<SpeedInterval>,
    val altitude: Double?,
    val denivelation: Double,
    val highestPoint: Double?,
    val ascent: Double,
    val descent: Double,
    val elevationData: List<ElevationInterval>,
) {
    /**
     * trackId and recordedDistance read through to recordedRouteId and distance, so a copy that
     * changes one of those also changes its alias.
     */
    val trackId: RecordedRouteId get() = recordedRouteId
    val recordedDistance: Distance get() = distance
}
