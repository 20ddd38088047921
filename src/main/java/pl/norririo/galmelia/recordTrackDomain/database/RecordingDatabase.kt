/*
 * Declares the storage the recording code uses for trips, their places, track points and pause
 * intervals. The observe methods return Flows, the get methods read once, and the add, update and
 * remove methods write. Add methods return an Int, except addRecordedRoute, which returns a
 * RecordedRouteId.
 */
package pl.norririo.galmelia.recordTrackDomain.database

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripWithContent
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/** Storage of recorded trips, their places, track points and pauses. */
interface RecordingDatabase {
    fun observeRecordedRoutes(): Flow<List<RecordedTripWithContent>>
    fun observeRecordedPois(recordedRouteId: RecordedRouteId): Flow<List<RecordedPoi>>
    /**
     * LocationController follows this flow to draw the current route's points.
     */
    fun observeTrackPoints(recordedRouteId: RecordedRouteId): Flow<List<TrackPoint>>
    suspend fun getRecordedRoutes(): List<RecordedTripWithContent>
    suspend fun addRecordedRouteWithContent(trip: RecordedTrip, poiList: List<RecordedPoi>, trackPoints: List<TrackPoint>): Int
    /**
     * Returns null when no trip has that id.
     */
    suspend fun getRecordedRouteWithContent(recordedRouteId: RecordedRouteId): RecordedTripWithContent?
    suspend fun getRecordedRoute(recordedRouteId: RecordedRouteId): RecordedTrip?
    suspend fun getRecordedPois(recordedRouteId: RecordedRouteId): List<RecordedPoi>
    suspend fun getRecordedPois(): List<RecordedPoi>
    suspend fun getTrackPoints(recordedRouteId: RecordedRouteId): List<TrackPoint>
    suspend fun getTrackPoints(): List<TrackPoint>
    suspend fun addRecordedPoi(poi: RecordedPoi): Int
    suspend fun updateRecordedPoi(poi: RecordedPoi)
    /**
     * LocationController calls this once for each displacement position while recording.
     */
    suspend fun addTrackPoint(trackPoint: TrackPoint): Int
    suspend fun addRecordedRoute(recordedTrip: RecordedTrip): RecordedRouteId
    suspend fun updateRecordedRoute(trip: RecordedTrip)
    suspend fun removeRecordedRoute(recordedRouteId: RecordedRouteId)
    suspend fun removeRecordedPoi(poiId: Int)
    suspend fun removeTrackPoint(trackPointId: Int)
    /**
     * DistanceController reads these together with getTrackPoints to leave out the paused
     * stretches.
     */
    suspend fun getPauseIntervals(recordedRouteId: RecordedRouteId): List<PauseInterval>
    /**
     * Takes a PauseInterval whose end may be zero, which means the pause is still open.
     */
    suspend fun addPauseInterval(pauseIntervalDb: PauseInterval): Int
    suspend fun updatePauseInterval(pauseIntervalDb: PauseInterval)
}
