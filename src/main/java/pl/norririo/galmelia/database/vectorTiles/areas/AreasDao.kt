/*
 * Room access interface for the legacy AreaDb table, offering insert, read-all and delete-all as
 * suspending calls.
 */
package pl.norririo.galmelia.database.vectorTiles.areas

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AreasDao {

    /**
     * When a row conflicts, it is skipped and the returned row id is -1.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addItem(item: AreaDb): Long

    @Query("SELECT * FROM AreaDb")
    suspend fun getItems(): List<AreaDb>

    @Query("DELETE FROM AreaDb")
    suspend fun removeItems(): Int
}
