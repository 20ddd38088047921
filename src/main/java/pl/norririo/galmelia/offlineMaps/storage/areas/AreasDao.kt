/*
 * Declares the AreaDb queries. One inserts a row and skips it on a key conflict, one reads all
 * rows, and one deletes all rows and returns how many it removed.
 */
package pl.norririo.galmelia.offlineMaps.storage.areas

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AreasDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun addItem(item: AreaDb): Long

    @Query("SELECT * FROM AreaDb")
    suspend fun getItems(): List<AreaDb>

    @Query("DELETE FROM AreaDb")
    suspend fun removeItems(): Int
}
