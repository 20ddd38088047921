/*
 * Declares the Room queries for stored map element tags: reads of the whole table as a list or
 * live Flow, lookups by id, single upserts and deletes, and a batch synchronize built from them.
 */
package pl.norririo.galmelia.tag.sql

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.tag.MapElementTagId

@Dao
interface MapElementTagDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(tag: MapElementTagDb)

    @Transaction
    suspend fun synchronize(
        toSave: Set<MapElementTagDb>,
        toRemove: Set<MapElementTagId>,
    ) {
        toSave.forEach { upsert(it) }
        toRemove.forEach { remove(it) }
    }

    @Query("SELECT * FROM MapElementTagDb")
    fun observeAll(): Flow<List<MapElementTagDb>>

    @Query("SELECT * FROM MapElementTagDb")
    suspend fun getAll(): List<MapElementTagDb>

    @Query("SELECT * FROM MapElementTagDb")
    suspend fun getTags(): List<MapElementTagDb>

    @Query("SELECT * FROM MapElementTagDb WHERE id=:id")
    suspend fun find(id: MapElementTagId): MapElementTagDb?

    @Query("SELECT * FROM MapElementTagDb WHERE id IN (:ids)")
    suspend fun getFor(ids: List<MapElementTagId>): List<MapElementTagDb>

    @Query("DELETE FROM MapElementTagDb WHERE id=:id")
    suspend fun remove(id: MapElementTagId): Int
}
