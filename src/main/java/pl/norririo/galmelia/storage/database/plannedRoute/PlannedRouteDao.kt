/*
 * Room DAO for the PlannedRouteDb table: upsert and delete by id, a batched synchronize, a light
 * id/updatedAt listing, and single-row or full-table reads as suspend calls or Flows.
 */
package pl.norririo.galmelia.storage.database.plannedRoute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface PlannedRouteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItem(item: PlannedRouteDb)

    @Query("DELETE FROM PlannedRouteDb WHERE id=:id")
    suspend fun removeItem(id: String)
    @Transaction
    suspend fun synchronize(toAdd: List<PlannedRouteDb>, toRemove: List<String>) {
        toAdd.forEach { addItem(it) }
        toRemove.forEach { removeItem(it) }
    }

    @Query("SELECT id, updatedAt FROM PlannedRouteDb")
    suspend fun getRoutesInfo(): List<PlannedRouteInfoDb>

    @Query("SELECT * FROM PlannedRouteDb WHERE id=:id")
    fun observeItem(id: String): Flow<PlannedRouteDb>

    @Query("SELECT * FROM PlannedRouteDb WHERE id=:id")
    suspend fun getItem(id: String): PlannedRouteDb?

    @Query("SELECT * FROM PlannedRouteDb")
    fun observeAllItems(): Flow<List<PlannedRouteDb>>
}
