/*
 * Implements the trip repository by passing every call to a single RecordedTripDao, with no
 * caching or state of its own. The only change it makes is narrowing the DAO's Long insert row ids
 * to Int. Reads, updates, deletes and Flows pass through unchanged, so their behaviour on empty
 * results, null results and table changes is exactly the DAO's.
 */
package pl.norririo.galmelia.database.recordedTrips

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripWithContentDb

/**
 * Holds no state besides the DAO, so all threading and transaction handling comes from Room.
 */
class RoomRecordTripRepository(
    private val recordedTripDao: RecordedTripDao,
) : RecordedTripRepository {

    /**
     * Returns the DAO's Flow directly. The query runs when the Flow is collected, not when this
     * method is called.
     */
    override fun observeUserTrips(): Flow<List<RecordedTripWithContentDb>> {
        return recordedTripDao.observeUserTrips()
    }

    override fun observeUserPois(tripId: Int): Flow<List<RecordedPoiDb>> {
        return recordedTripDao.observeUserPois(tripId)
    }

    override fun observeTrackPoints(tripId: Int): Flow<List<RecordedTrackPointDb>> {
        return recordedTripDao.observeTrackPoints(tripId)
    }

    override suspend fun getUserTrips(): List<RecordedTripWithContentDb> {
        return recordedTripDao.getUserTrips()
    }

    /**
     * Calls the blocking DAO transaction from a suspend function, so the caller's dispatcher must
     * allow blocking database work. On the main thread, Room rejects it by default.
     */
    override suspend fun addUserTripWithContent(trip: RecordedTripWithContentDb): Int {
        return recordedTripDao.addUserTripWithContent(trip)
    }

    override suspend fun getUserTripWithContent(tripId: Int): RecordedTripWithContentDb? {
        return recordedTripDao.getUserTripWithContent(tripId)
    }

    override suspend fun getUserTrip(tripId: Int): RecordedTripDb? {
        return recordedTripDao.getUserTrip(tripId = tripId)
    }

    override suspend fun addUserTrip(
        trip: RecordedTripDb,
    ): Int {
        // toInt keeps the low 32 bits of the row id, so 15L becomes 15.
        return recordedTripDao.addUserTrip(trip).toInt()
    }

    override suspend fun updateUserTrip(trip: RecordedTripDb) {
        // No row count comes back, so callers cannot tell whether a matching row existed.
        return recordedTripDao.updateUserTrip(trip)
    }

    override suspend fun getUserPois(tripId: Int): List<RecordedPoiDb> {
        return recordedTripDao.getUserPois(tripId)
    }

    override suspend fun getUserPois(): List<RecordedPoiDb> {
        return recordedTripDao.getUserPois()
    }

    override suspend fun getTrackPoints(): List<RecordedTrackPointDb> {
        return recordedTripDao.getTrackPoints()
    }

    override suspend fun getTrackPoints(tripId: Int): List<RecordedTrackPointDb> {
        return recordedTripDao.getTrackPoints(tripId)
    }

    override suspend fun addUserPoi(poi: RecordedPoiDb): Int {
        return recordedTripDao.addUserPoi(poi).toInt()
    }

    override suspend fun updateUserPoi(poi: RecordedPoiDb) {
        return recordedTripDao.updateUserPoi(poi)
    }

    override suspend fun addTrackPoint(recordedTrackPoint: RecordedTrackPointDb): Int {
        return recordedTripDao.addTrackPoint(recordedTrackPoint).toInt()
    }

    /**
     * Deletes by id. An unknown id changes nothing and raises no error.
     */
    override suspend fun removeUserTrip(tripId: Int) {
        recordedTripDao.removeUserTrip(tripId)
    }

    override suspend fun removeUserPoi(poiId: Int) {
        recordedTripDao.removeUserPoi(poiId)
    }

    override suspend fun removeTrackPoint(trackPointId: Int) {
        recordedTripDao.removeTrackPoint(trackPointId)
    }

    override suspend fun getPauseIntervals(tripId: Int): List<PauseIntervalDb> {
        return recordedTripDao.getPauseIntervals(tripId = tripId)
    }

    /**
     * Uses the same Long-to-Int narrowing as the other inserts. With the default abort strategy, a
     * duplicate key throws here.
     */
    override suspend fun addPauseInterval(pauseIntervalDb: PauseIntervalDb): Int {
        return recordedTripDao.addPauseInterval(pauseIntervalDb).toInt()
    }

    /**
     * Matches by primary key, so the interval must carry the id its row was inserted with.
     */
    override suspend fun updatePauseInterval(pauseIntervalDb: PauseIntervalDb) {
        return recordedTripDao.updatePauseInterval(pauseIntervalDb)
    }
}
