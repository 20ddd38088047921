/*
 * Adapts a recorded-trip repository to the RecordingDatabase interface by translating between
 * domain models and database models in both directions. Reads pass each database row through
 * convert(), and writes pass each domain object through convertToDbType() before it reaches the
 * repository. Suspend methods run their repository call inside withContext(Dispatchers.IO), so
 * blocking storage work leaves the caller's thread. Flow methods apply no dispatcher change and
 * map each emission as it arrives. The class keeps no state besides the repository reference, so
 * any call-order rules come only from the repository.
 */
package pl.norririo.galmelia.recordTrackDomain.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.database.recordedTrips.RecordedTripRepository
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripWithContentDb
import pl.norririo.galmelia.recordTrackDomain.database.model.PauseInterval
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedPoi
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTrip
import pl.norririo.galmelia.recordTrackDomain.database.model.RecordedTripWithContent
import pl.norririo.galmelia.recordTrackDomain.database.model.TrackPoint
import pl.norririo.galmelia.tripsCommon.header.RecordedRouteId

/**
 * Stateless bridge: every method delegates to recordedTripRepository once, converting arguments on
 * the way in and results on the way out.
 */
internal class RecordingDatabaseController(
    private val recordedTripRepository: RecordedTripRepository
) : RecordingDatabase {

    /**
     * Re-maps the whole list on every emission of observeUserTrips, so a change to any trip
     * rebuilds the domain content of all trips in that emission.
     */
    override fun observeRecordedRoutes(): Flow<List<RecordedTripWithContent>> =
        recordedTripRepository.observeUserTrips().map { list ->
            list.map { recordedTripDb ->
                val recordedTrip = recordedTripDb.recordedTrip.convert()

                // Null POI or track point lists become empty lists, so consumers never see null; a
                // trip stored without track points yields trackPoints = emptyList().
                val recordedPois = recordedTripDb.recordedPois?.map { it.convert() } ?: emptyList()
                val trackPoints = recordedTripDb.recordedTrackPoints?.map { it.convert() } ?: emptyList()

                RecordedTripWithContent(
                    recordedTrip,
                    recordedPois,
                    trackPoints
                )
            }
        }

    /**
     * rawValue unwraps the route id for the repository; the mapping keeps the order of the list
     * the repository emits.
     */
    override fun observeRecordedPois(recordedRouteId: RecordedRouteId): Flow<List<RecordedPoi>> =
        recordedTripRepository.observeUserPois(recordedRouteId.rawValue).map { list ->
            list.map { it.convert() }
        }

    override fun observeTrackPoints(recordedRouteId: RecordedRouteId): Flow<List<TrackPoint>> =
        recordedTripRepository.observeTrackPoints(recordedRouteId.rawValue).map { list ->
            list.map { it.convert() }
        }

    /**
     * One-shot counterpart of observeRecordedRoutes with the same assembly and null-to-empty rule,
     * which is also repeated in getRecordedRouteWithContent; changes to the assembly should be
     * applied to all three.
     */
    override suspend fun getRecordedRoutes(): List<RecordedTripWithContent> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getUserTrips().map { recordedTripDb ->
                val recordedTrip = recordedTripDb.recordedTrip.convert()

                val recordedPois = recordedTripDb.recordedPois?.map { it.convert() } ?: emptyList()
                val trackPoints = recordedTripDb.recordedTrackPoints?.map { it.convert() } ?: emptyList()

                RecordedTripWithContent(
                    recordedTrip,
                    recordedPois,
                    trackPoints
                )
            }
        }

    /**
     * Packs the trip and both lists into a single database object for one repository call and
     * returns the Int that addUserTripWithContent produces.
     */
    override suspend fun addRecordedRouteWithContent(
        trip: RecordedTrip,
        poiList: List<RecordedPoi>,
        trackPoints: List<TrackPoint>
    ): Int = withContext(Dispatchers.IO) {
        // The constructor takes only the trip; the POI and track point lists are assigned to the
        // object's properties afterwards.
        val recordedTripWithContentDb = RecordedTripWithContentDb(
            trip.convertToDbType()
        )

        recordedTripWithContentDb.recordedPois =
            poiList.map { it.convertToDbType() }

        recordedTripWithContentDb.recordedTrackPoints =
            trackPoints.map { it.convertToDbType() }

        recordedTripRepository.addUserTripWithContent(recordedTripWithContentDb)
    }

    override suspend fun getRecordedRouteWithContent(recordedRouteId: RecordedRouteId): RecordedTripWithContent? =
        withContext(Dispatchers.IO) {
            // When the repository finds no trip for the id, return@withContext makes the lambda
            // yield null, which becomes the function's result without any conversion.
            val recordedTripWithContent =
                recordedTripRepository.getUserTripWithContent(recordedRouteId.rawValue) ?: return@withContext null

            val recordedTrip = recordedTripWithContent.recordedTrip.convert()

            val recordedPois = recordedTripWithContent.recordedPois?.map { it.convert() } ?: emptyList()
            val trackPoints = recordedTripWithContent.recordedTrackPoints?.map { it.convert() } ?: emptyList()

            RecordedTripWithContent(
                recordedTrip,
                recordedPois,
                trackPoints
            )
        }

    /**
     * Returns only the trip header, without its POIs or track points; null passes through from the
     * repository because of the safe call.
     */
    override suspend fun getRecordedRoute(recordedRouteId: RecordedRouteId): RecordedTrip? =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getUserTrip(recordedRouteId.rawValue)?.convert()
        }

    /**
     * Route-scoped overload; the overload below passes no id to the repository.
     */
    override suspend fun getRecordedPois(
        recordedRouteId: RecordedRouteId
    ): List<RecordedPoi> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getUserPois(recordedRouteId.rawValue).map { it.convert() }
        }

    override suspend fun getRecordedPois(): List<RecordedPoi> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getUserPois().map { it.convert() }
        }

    override suspend fun getTrackPoints(
        recordedRouteId: RecordedRouteId
    ): List<TrackPoint> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getTrackPoints(recordedRouteId.rawValue).map { it.convert() }
        }


    /**
     * Parameterless overload that calls the repository's getTrackPoints without a route id.
     */
    override suspend fun getTrackPoints(): List<TrackPoint> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getTrackPoints().map { it.convert() }
        }

    /**
     * Returns the repository's Int unchanged, while addRecordedRoute wraps its result in
     * RecordedRouteId.
     */
    override suspend fun addRecordedPoi(
        poi: RecordedPoi
    ): Int =
        withContext(Dispatchers.IO) {
            recordedTripRepository.addUserPoi(poi.convertToDbType())
        }

    override suspend fun updateRecordedPoi(poi: RecordedPoi): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.updateUserPoi(poi.convertToDbType())
        }

    override suspend fun addTrackPoint(
        trackPoint: TrackPoint
    ): Int =
        withContext(Dispatchers.IO) {
            recordedTripRepository.addTrackPoint(trackPoint.convertToDbType())
        }

    /**
     * The repository's Int result is wrapped in RecordedRouteId.
     */
    override suspend fun addRecordedRoute(trip: RecordedTrip): RecordedRouteId =
        withContext(Dispatchers.IO) {
            RecordedRouteId(
                recordedTripRepository.addUserTrip(trip.convertToDbType())
            )
        }

    override suspend fun updateRecordedRoute(trip: RecordedTrip): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.updateUserTrip(trip.convertToDbType())
        }

    override suspend fun removeRecordedRoute(recordedRouteId: RecordedRouteId): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.removeUserTrip(recordedRouteId.rawValue)
        }

    /**
     * POIs and track points are removed by plain Int ids, while routes use RecordedRouteId.
     */
    override suspend fun removeRecordedPoi(poiId: Int): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.removeUserPoi(poiId)
        }

    override suspend fun removeTrackPoint(trackPointId: Int): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.removeTrackPoint(trackPointId)
        }

    /**
     * Pause intervals are read only in this one-shot form; no Flow variant exists here.
     */
    override suspend fun getPauseIntervals(recordedRouteId: RecordedRouteId): List<PauseInterval> =
        withContext(Dispatchers.IO) {
            recordedTripRepository.getPauseIntervals(recordedRouteId.rawValue).map { it.convert() }
        }

    /**
     * Despite the parameter name, the argument is a domain PauseInterval; it is converted to the
     * database type before the call.
     */
    override suspend fun addPauseInterval(
        pauseIntervalDb: PauseInterval
    ): Int =
        withContext(Dispatchers.IO) {
            recordedTripRepository.addPauseInterval(pauseIntervalDb.convertToDbType())
        }

    override suspend fun updatePauseInterval(pauseIntervalDb: PauseInterval): Unit =
        withContext(Dispatchers.IO) {
            recordedTripRepository.updatePauseInterval(pauseIntervalDb.convertToDbType())
        }
}
