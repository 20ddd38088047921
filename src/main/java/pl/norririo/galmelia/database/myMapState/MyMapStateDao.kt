/*
 * Room DAO for map-state rows: an insert replaces any row with the same myMapId, and a lookup
 * returns null when no row matches.
 */
package pl.norririo.galmelia.database.myMapState

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MyMapStateDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItem(item: MyMapStateDb)

    @Query("SELECT * FROM MyMapStateDb WHERE myMapId=:myMapId")
    suspend fun getItem(myMapId: String): MyMapStateDb?
}
