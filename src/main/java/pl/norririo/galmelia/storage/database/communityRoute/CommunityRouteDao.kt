/*
 * Defines Room queries on the CommunityRouteDb table: a lookup by id, a Flow re-emitting the whole
 * table on change, and single inserts and deletes. synchronize combines these into one batch.
 */
package pl.norririo.galmelia.storage.database.communityRoute

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CommunityRouteDao {

    @Query("SELECT * FROM CommunityRouteDb WHERE communityRouteId == :id")
    suspend fun getItem(id: Int): CommunityRouteDb?

    @Query("SELECT * FROM CommunityRouteDb")
    fun observeAllItems(): Flow<List<CommunityRouteDb>>

    /**
     * Reads only three columns, mapped into CommunityRouteInfoDb.
     */
    @Query("SELECT communityRouteId, privateTag, checksum FROM CommunityRouteDb")
    suspend fun getRoutesInfo(): List<CommunityRouteInfoDb>

    @Query("DELETE FROM CommunityRouteDb WHERE communityRouteId == :id")
    suspend fun removeItem(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItem(item: CommunityRouteDb)

    /**
     * Runs as one transaction, so all changes apply or none do; adds run first, so an id in both
     * lists ends up deleted.
     */
    @Transaction
    suspend fun synchronize(toAdd: List<CommunityRouteDb>, toRemove: List<Int>) {
        toAdd.forEach { addItem(it) }
        toRemove.forEach { removeItem(it) }
    }
}
