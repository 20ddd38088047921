/*
 * Defines the storage contract for recorded trips and their pois, track points and pause
 * intervals, and exposes row ids as Int instead of the DAO's Long. Callers either collect Flows
 * for live lists or call suspend functions for one-off reads and writes.
 */
package pl.norririo.galmelia.database.recordedTrips

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripWithContentDb

interface RecordedTripRepository {
    fun observeUserTrips(): Flow<List<RecordedTripWithContentDb>>
    fun observeUserPois(tripId: Int): Flow<List<RecordedPoiDb>>
    fun observeTrackPoints(tripId: Int): Flow<List<RecordedTrackPointDb>>
    suspend fun getUserTrips(): List<RecordedTripWithContentDb>
    suspend fun addUserTrip(trip: RecordedTripDb): Int
    suspend fun addUserPoi(poi: RecordedPoiDb): Int
    /**
     * Stores the trip and its children together and returns the new trip id; the shown
     * implementation also writes that id into the tripId of each child.
     */
    suspend fun addUserTripWithContent(trip: RecordedTripWithContentDb): Int
    suspend fun addTrackPoint(recordedTrackPoint: RecordedTrackPointDb): Int
    suspend fun updateUserPoi(poi: RecordedPoiDb)
    suspend fun updateUserTrip(trip: RecordedTripDb)
    /**
     * Takes the trip's row id, not a whole trip object.
     */
    suspend fun removeUserTrip(tripId: Int)
    suspend fun removeUserPoi(poiId: Int)
    suspend fun removeTrackPoint(trackPointId: Int)
    /**
     * Without a tripId, these return rows from every trip.
     */
    suspend fun getUserPois(): List<RecordedPoiDb>
    suspend fun getTrackPoints(): List<RecordedTrackPointDb>
    suspend fun getUserPois(tripId: Int): List<RecordedPoiDb>
    suspend fun getTrackPoints(tripId: Int): List<RecordedTrackPointDb>
    suspend fun getUserTripWithContent(tripId: Int): RecordedTripWithContentDb?
    suspend fun getUserTrip(tripId: Int): RecordedTripDb?

    suspend fun getPauseIntervals(tripId: Int): List<PauseIntervalDb>

    suspend fun addPauseInterval(pauseIntervalDb: PauseIntervalDb): Int

    suspend fun updatePauseInterval(pauseIntervalDb: PauseIntervalDb)
}
