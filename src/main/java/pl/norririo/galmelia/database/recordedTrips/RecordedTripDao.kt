/*
 * Declares the Room data access for recorded trips and their points of interest, track points and
 * pause intervals, and Room generates the implementation. Inserts return the new row id as a Long.
 * Reads come either as one-shot suspend lists or as Flows that emit again when the queried tables
 * change. The blocking insert variants let addUserTripWithContent, a non-suspending transactional
 * method, chain a trip insert with its child inserts inside one transaction.
 */
package pl.norririo.galmelia.database.recordedTrips

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.database.recordedTrips.model.PauseIntervalDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedPoiDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTrackPointDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripDb
import pl.norririo.galmelia.database.recordedTrips.model.RecordedTripWithContentDb

@Dao
interface RecordedTripDao {
    /**
     * Blocking insert called from addUserTripWithContent. With the default abort conflict
     * strategy, a primary key that is already in use throws instead of replacing the row.
     */
    @Insert
    fun addUserTripSync(trip: RecordedTripDb): Long

    @Insert
    fun addUserPoiSync(place: RecordedPoiDb): Long

    @Insert
    fun addTrackPointSync(recordedTrackPoint: RecordedTrackPointDb): Long

    @Insert
    suspend fun addUserTrip(trip: RecordedTripDb): Long

    @Insert
    suspend fun addUserPoi(poi: RecordedPoiDb): Long

    @Insert
    suspend fun addTrackPoint(recordedTrackPoint: RecordedTrackPointDb): Long

    /**
     * Matches the row by primary key. If no row has that key, nothing is written and no row is
     * inserted.
     */
    @Update
    suspend fun updateUserTrip(trip: RecordedTripDb)

    @Update
    suspend fun updateUserPoi(poi: RecordedPoiDb)

    @Update
    suspend fun updatePauseInterval(pauseIntervalDb: PauseIntervalDb)

    /**
     * Deleting an id that has no row changes nothing and raises no error.
     */
    @Query("DELETE FROM recordedTrip WHERE id = :tripId")
    suspend fun removeUserTrip(tripId: Int)

    @Transaction
    @Query(value = "SELECT * FROM recordedTrip")
    fun observeUserTrips(): Flow<List<RecordedTripWithContentDb>>

    @Transaction
    @Query(value = "SELECT * FROM recordedTrip")
    suspend fun getUserTrips(): List<RecordedTripWithContentDb>

    /**
     * Returns null when no trip has this id.
     */
    @Query(value = "SELECT * FROM recordedTrip WHERE id = :tripId")
    suspend fun getUserTrip(tripId: Int): RecordedTripDb?

    @Transaction
    @Query(value = "SELECT * FROM recordedTrip WHERE id = :tripId")
    suspend fun getUserTripWithContent(tripId: Int): RecordedTripWithContentDb?

    @Transaction
    fun addUserTripWithContent(trip: RecordedTripWithContentDb): Int {
        // The new trip's row id, for example 7L, becomes the tripId written into every child row
        // below.
        val tripId = addUserTripSync(trip.recordedTrip)
        // Each child object is changed in place to point at the new trip before it is inserted. A
        // null list is skipped, so a trip with no content still commits.
        trip.recordedPois?.forEach {
            it.tripId = tripId.toInt()
            addUserPoiSync(it)
        }
        trip.recordedTrackPoints?.forEach {
            it.tripId = tripId.toInt()
            addTrackPointSync(it)
        }
        // The Long row id is narrowed with toInt to match the Int ids that the query methods take.
        return tripId.toInt()
    }

    @Query(value = "SELECT * FROM recordedPoi WHERE tripId = :tripId")
    fun observeUserPois(tripId: Int): Flow<List<RecordedPoiDb>>

    @Query(value = "SELECT * FROM recordedPoi WHERE tripId = :tripId")
    suspend fun getUserPois(tripId: Int): List<RecordedPoiDb>

    /**
     * Has no tripId filter, so it returns track points from all trips.
     */
    @Query(value = "SELECT * FROM recordedTrackPoint")
    suspend fun getTrackPoints(): List<RecordedTrackPointDb>

    @Query(value = "SELECT * FROM recordedTrackPoint WHERE tripId = :tripId")
    suspend fun getTrackPoints(tripId: Int): List<RecordedTrackPointDb>

    @Query(value = "SELECT * FROM recordedTrackPoint where tripId = :tripId")
    fun observeTrackPoints(tripId: Int): Flow<List<RecordedTrackPointDb>>

    @Query(value = "SELECT * FROM recordedPoi")
    suspend fun getUserPois(): List<RecordedPoiDb>

    @Query(value = "DELETE FROM recordedPoi WHERE id = :poiId")
    suspend fun removeUserPoi(poiId: Int)

    @Query(value = "DELETE FROM recordedTrackPoint WHERE id = :trackPointId")
    suspend fun removeTrackPoint(trackPointId: Int)

    /**
     * Pause intervals are read only once here; unlike pois and track points, they have no Flow
     * variant.
     */
    @Query(value = "SELECT * FROM pauseinterval WHERE tripId = :tripId")
    suspend fun getPauseIntervals(tripId: Int): List<PauseIntervalDb>

    @Insert
    suspend fun addPauseInterval(pauseIntervalDb: PauseIntervalDb): Long
}
