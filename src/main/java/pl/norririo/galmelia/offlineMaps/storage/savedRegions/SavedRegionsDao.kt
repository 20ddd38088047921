/*
 * Room data access for saved regions and their tiles in RegionTileDb, both matched by the combined
 * area and type key and, in most queries, by user id. Plain queries read, insert, check and delete
 * rows. The transactional default methods pair each region with its tiles. Region rows and tile
 * rows are deleted by separate statements, so callers choose which to remove.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface SavedRegionsDao {
    /**
     * Filters by user as well as key, so tiles another user saved under the same key are not
     * returned.
     */
    @Query(
        "SELECT * FROM RegionTileDb " +
            "WHERE savedRegionIdWithType = :regionIdWithType" +
            " AND userId = :userId",
    )
    suspend fun getTilesForRegion(
        regionIdWithType: String,
        userId: Int,
    ): List<RegionTileDb>

    @Query(
        "SELECT * FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable " +
            "WHERE regionIdWithType = :regionIdWithType" +
            " AND userId = :userId" +
            " LIMIT 1",
    )
    /**
     * Returns at most one row, or null when this user has no region with this key.
     */
    suspend fun getItem(
        regionIdWithType: String,
        userId: Int,
    ): SavedRegionDb?

    @Query(
        "SELECT * FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable " +
            "WHERE regionIdWithType = :regionIdWithType" +
            " LIMIT 1",
    )
    /**
     * Ignores the user, so if several users saved the same key, the query does not fix which row
     * comes back.
     */
    suspend fun getItem(regionIdWithType: String): SavedRegionDb?

    @Query("SELECT * FROM RegionTileDb WHERE userId = :userId")
    suspend fun getTiles(userId: Int): List<RegionTileDb>

    @Query("SELECT * FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable WHERE userId = :userId")
    suspend fun getItems(userId: Int): List<SavedRegionDb>

    /**
     * Runs one tile query per region inside a single transaction, so regions and tiles are read
     * together; with no regions it returns an empty list and queries no tiles.
     */
    @Transaction
    suspend fun getFullItems(userId: Int): List<FullSavedRegionDb> =
        getItems(userId).map { savedRegionDb ->
            FullSavedRegionDb(savedRegionDb, getTilesForRegion(savedRegionDb.regionIdWithType, userId))
        }

    @Transaction
    suspend fun getSavedRegion(
        regionIdWithType: String,
        userId: Int,
    ): FullSavedRegionDb? {
        // Returns null before any tile query when the region is missing.
        val item = getItem(regionIdWithType, userId) ?: return null
        return FullSavedRegionDb(item, getTilesForRegion(item.regionIdWithType, userId))
    }

    /**
     * With id left at 0 a new id is generated, so a fresh row is inserted; the Long result is its
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addItem(item: SavedRegionDb): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addTileItem(item: RegionTileDb): Long

    @Query(
        "DELETE FROM RegionTileDb " +
            "WHERE savedRegionIdWithType = :regionIdWithType" +
            " AND userId = :userId",
    )
    /**
     * Deletes only tile rows for this key and user; the region row needs removeSavedRegion.
     */
    suspend fun removeSavedTiles(
        regionIdWithType: String,
        userId: Int,
    )

    @Query(
        "DELETE FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable" +
            " WHERE regionIdWithType = :regionIdWithType AND userId = :userId",
    )
    suspend fun removeSavedRegion(
        regionIdWithType: String,
        userId: Int,
    )

    /**
     * EXISTS yields 0 or 1, which Room returns as a Boolean.
     */
    @Query(
        "SELECT EXISTS(SELECT * FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable" +
            " WHERE regionIdWithType = :regionIdWithType AND userId = :userId)",
    )
    suspend fun areaExists(
        regionIdWithType: String,
        userId: Int,
    ): Boolean

    /**
     * Deletes the region rows with this key for every user, and no tile rows.
     */
    @Transaction
    @Query("DELETE FROM pl_norririo_galmelia_offlineMaps_savedRegion_RegionTable WHERE regionIdWithType = :regionIdWithType")
    suspend fun deleteItem(regionIdWithType: String)
}
