/*
 * Room DAO over the offlineMapsTable and countries tables. Readers return either full
 * OfflineMapModel rows or lighter projections that select only the listed columns, which Room maps
 * by column name into the target model. List queries are ordered by offlineMap_id, so results come
 * back in stable id order. Writers insert with IGNORE, so a row whose primary key already exists
 * is left unchanged rather than updated. Each method is marked @Transaction, so its statements run
 * within one database transaction.
 */
package pl.norririo.galmelia.database.offlineMaps.info

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import pl.norririo.galmelia.database.offlineMaps.country.CountryStructure
import pl.norririo.galmelia.database.offlineMaps.internalModels.MapAreaModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapDetailModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapListElementModel
import pl.norririo.galmelia.database.offlineMaps.internalModels.OfflineMapModel
import pl.norririo.galmelia.database.offlineMaps.publisher.PublisherStructure

@Dao
interface MapInfoDao {
    @Transaction
    @Query("SELECT * FROM offlineMapsTable ORDER BY offlineMap_id")
    suspend fun getOfflineMaps(): List<OfflineMapModel>

    @Transaction
    @Query("SELECT * FROM offlineMapsTable WHERE offlineMap_id=:id")
    suspend fun findOfflineMap(id: Long): OfflineMapModel?

    @Transaction
    @Query(
        "SELECT offlineMap_id, name, size, original_name, tier, cover, keywords FROM offlineMapsTable ORDER BY " +
                "offlineMap_id"
    )
    /**
     * Uses the same column subset as getMapAreas; only the returned model type differs.
     */
    suspend fun getMapListElements(): List<OfflineMapListElementModel>

    @Transaction
    @Query(
        "SELECT offlineMap_id, name, size, original_name, tier, cover, keywords FROM offlineMapsTable WHERE" +
                " offlineMap_id IN (:ids) ORDER BY offlineMap_id"
    )
    /**
     * Ids with no matching row are simply absent from the result, and an empty ids list matches
     * nothing and yields an empty list.
     */
    suspend fun getMapListElements(ids: List<Long>): List<OfflineMapListElementModel>

    @Transaction
    @Query("SELECT name FROM offlineMapsTable WHERE offlineMap_id=:id")
    suspend fun findMapName(id: Long): String?

    @Transaction
    @Query("SELECT description, shape, legend, publisher_name, tier FROM offlineMapsTable WHERE offlineMap_id=:id")
    suspend fun findMapDetail(id: Long): OfflineMapDetailModel?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(mapInfoStructure: MapInfoStructure)

    /**
     * Rows whose id is already stored are skipped, so re-saving changed map info keeps the old
     * values.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(mapInfoStructures: List<MapInfoStructure>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveCountries(countries: List<CountryStructure>)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun savePublishers(publishers: List<PublisherStructure>)

    @Transaction
    @Query(
        "SELECT offlineMap_id, name, size, original_name, tier, cover, keywords FROM offlineMapsTable" +
                " ORDER BY offlineMap_id"
    )
    suspend fun getMapAreas(): List<MapAreaModel>

    @Transaction
    @Query(
        "SELECT offlineMap_id, name, size, original_name, tier, cover, keywords FROM offlineMapsTable" +
                " WHERE offlineMap_id IN (:ids) ORDER BY offlineMap_id"
    )
    suspend fun getMapAreas(ids: List<Long>): List<MapAreaModel>

    @Transaction
    @Query("SELECT offlineMap_id, name, size, original_name, tier, cover, keywords FROM offlineMapsTable" +
            " WHERE offlineMap_id =:id")
    /**
     * Returns null when no map has this id.
     */
    suspend fun findMapArea(id: Long): MapAreaModel?

    @Transaction
    @Query("SELECT * FROM countries")
    suspend fun getCountries(): List<CountryStructure>

    /**
     * Codes with no matching row are left out, so the result may be shorter than the codes array.
     */
    @Transaction
    @Query("SELECT * FROM countries WHERE code IN(:codes)")
    suspend fun getCountries(codes: Array<String>): List<CountryStructure>
}
