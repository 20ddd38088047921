/*
 * Room access to the queue of obtained stamps waiting to be sent: add one, read or watch the whole
 * queue, and remove entries by stamp id.
 */
package pl.norririo.galmelia.stamps.storage.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.stamps.storage.database.entities.StampToSendEntity

@Dao
interface StampsToSendDao {

    @Insert
    suspend fun insert(item: StampToSendEntity)

    @Query("SELECT * FROM StampToSendEntity")
    suspend fun getAll(): List<StampToSendEntity>

    @Query("SELECT * FROM StampToSendEntity")
    fun observeAll(): Flow<List<StampToSendEntity>>

    /**
     * Removes every queued row with that stamp id, not just one.
     */
    @Query("DELETE FROM StampToSendEntity WHERE stampId=?")
    suspend fun delete(stampId: StampId)
}
