/*
 * Room-backed SavedRegionsDbRepository that forwards each call to SavedRegionsDao. From separate
 * region and type ids it builds the text key "regionId_regionTypeId", for example "12_3". Only
 * getItems switches to the IO dispatcher; every other call runs in the caller's coroutine context.
 * Every lookup and removal is scoped to one userId as well as the key.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomSavedRegionsDbRepository(private val savedRegionsDao: SavedRegionsDao) :
    SavedRegionsDbRepository {
    override suspend fun getFullItems(userId: Int): List<FullSavedRegionDb> {
        return savedRegionsDao.getFullItems(userId)
    }

    override suspend fun getItems(userId: Int): List<SavedRegionDb> {
        return withContext(Dispatchers.IO) { savedRegionsDao.getItems(userId) }
    }

    // This user's already stored region with the same id is replaced.
    override suspend fun addItem(item: SavedRegionDb): Long {
        // Deleting first keeps the old row from staying beside the new one. Only this user's row
        // goes; its tiles stay.
        savedRegionsDao.getItem(item.regionIdWithType, item.userId)?.also { savedRegionsDao.removeSavedRegion(item.regionIdWithType, item.userId) }
        return savedRegionsDao.addItem(item)
    }

    /**
     * Each tile is inserted by its own DAO call in list order, with no batching.
     */
    override suspend fun addTiles(items: List<RegionTileDb>) {
        items.forEach { savedRegionsDao.addTileItem(it) }
    }

    override suspend fun getSavedArea(
        regionId: Long,
        regionTypeId: Int,
        userId: Int
    ): FullSavedRegionDb? {
        // Returns null when this user has no region under the key.
        return savedRegionsDao.getSavedRegion("${regionId}_${regionTypeId}", userId)
    }

    override suspend fun areaExists(
        regionId: Long,
        regionTypeId: Int,
        userId: Int
    ): Boolean {
        return savedRegionsDao.areaExists("${regionId}_${regionTypeId}", userId)
    }

    /**
     * Tiles are deleted before the region row, and both deletions use the same key and user.
     */
    override suspend fun removeArea(regionId: Long, regionTypeId: Int, userId: Int) {
        savedRegionsDao.removeSavedTiles("${regionId}_${regionTypeId}", userId)
        savedRegionsDao.removeSavedRegion("${regionId}_${regionTypeId}", userId)
    }

    /**
     * Returns the user's tile rows across all of that user's regions, not tied to any one key.
     */
    override suspend fun getTiles(userId: Int): List<RegionTileDb> {
        return savedRegionsDao.getTiles(userId)
    }
}
