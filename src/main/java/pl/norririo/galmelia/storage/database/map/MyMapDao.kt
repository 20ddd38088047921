/*
 * Room access to the mymapdb table through one-shot suspend queries, Flow observers that emit
 * again when the table changes, and delete helpers. Header queries read only a subset of columns
 * and skip the row whose id is MyMap_guest. synchronize runs upserts and deletions in one
 * transaction, so they commit or roll back together.
 */
package pl.norririo.galmelia.storage.database.map

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.shared.MyMapId

@Dao
interface MyMapDao {
    @Query("SELECT * FROM mymapdb")
    suspend fun getMaps(): List<MyMapDb>

    /**
     * With REPLACE, adding a map whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addMap(item: MyMapDb)

    /**
     * IS acts like = here but also treats NULL as equal to NULL.
     */
    @Query("DELETE FROM mymapdb WHERE id is :id")
    suspend fun delete(id: String)

    @Query("SELECT * FROM mymapdb WHERE id IS :myMapId")
    suspend fun getMap(myMapId: String): MyMapDb?

    @Query("SELECT id, version FROM mymapdb")
    suspend fun getAllMapsMetadata(): List<MyMapMetadataDb>

    @Query("SELECT id, name, description, cloudServerPhotos, createdAt, selectedIconByUser FROM mymapdb WHERE id IS NOT 'MyMap_guest'")
    suspend fun getMapHeaders(): List<MyMapHeader?>

    @Query("SELECT * FROM mymapdb")
    fun observeMaps(): Flow<List<MyMapDb>>

    @Query("DELETE FROM mymapdb WHERE id IS NOT :guestMapId")
    suspend fun deleteAllExceptGuest(guestMapId: String)

    /**
     * Saves run before removals, so an id in both lists ends up deleted.
     */
    @Transaction
    suspend fun synchronize(
        mapsToSave: List<MyMapDb>,
        mapsToRemove: List<MyMapId>,
    ) {
        mapsToSave.forEach { addMap(it) }
        mapsToRemove.forEach { delete(it.asString()) }
    }

    @Query("SELECT id, name, description, cloudServerPhotos, createdAt, selectedIconByUser FROM mymapdb WHERE id IS NOT 'MyMap_guest'")
    fun observeMapHeaders(): Flow<List<MyMapHeader>>

    @Query("DELETE FROM mymapdb WHERE id IS :guestMapId")
    suspend fun deleteGuestMap(guestMapId: String)

    @Query("DELETE FROM mymapdb WHERE id IS :id")
    suspend fun deleteFor(id: String)
}
