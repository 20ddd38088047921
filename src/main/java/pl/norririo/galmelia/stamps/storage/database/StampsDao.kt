/*
 * Room data access for the stamps file: StampsEntity rows hold stamp groups as a blob, and
 * ObtainedStampEntity rows hold obtained stamps. Writes suspend, and the observe methods return
 * flows that emit again when their table changes.
 */
package pl.norririo.galmelia.stamps.storage.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.stamps.storage.database.entities.ObtainedStampEntity
import pl.norririo.galmelia.stamps.storage.database.entities.StampsEntity

@Dao
interface StampsDao {

    /**
     * REPLACE: a StampsEntity whose id is already stored overwrites that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: StampsEntity)

    @Insert
    suspend fun insert(entity: ObtainedStampEntity)

    @Insert
    suspend fun insertAll(entities: List<ObtainedStampEntity>)

    @Query("DELETE FROM ObtainedStampEntity")
    suspend fun deleteAllObtainedStamps()

    @Query("SELECT * FROM ObtainedStampEntity")
    fun observeObtainedStamps(): Flow<List<ObtainedStampEntity>>

    @Query("SELECT * FROM ObtainedStampEntity")
    suspend fun getObtainedStamps(): List<ObtainedStampEntity>

    /**
     * Only the row with id 1 is watched; the flow emits null while no such row exists.
     */
    @Query("SELECT * FROM StampsTable WHERE id = 1")
    fun observeStamps(): Flow<StampsEntity?>

    @Query("SELECT * FROM StampsTable")
    suspend fun getAll(): List<StampsEntity>
}
