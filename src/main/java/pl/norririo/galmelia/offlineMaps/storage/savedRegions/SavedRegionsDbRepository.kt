/*
 * Declares suspend storage operations for a user's saved map regions and their tiles, addressing a
 * region by a numeric regionId, a regionTypeId and a userId. getSavedArea may return null when
 * nothing matches.
 */
package pl.norririo.galmelia.offlineMaps.storage.savedRegions

interface SavedRegionsDbRepository {
    suspend fun getSavedArea(
        regionId: Long,
        regionTypeId: Int,
        userId: Int
    ): FullSavedRegionDb?

    suspend fun getFullItems(userId: Int): List<FullSavedRegionDb>

    suspend fun getItems(userId: Int): List<SavedRegionDb>
    suspend fun addItem(item: SavedRegionDb): Long
    suspend fun addTiles(items: List<RegionTileDb>)
    suspend fun removeArea(regionId: Long, regionTypeId: Int, userId: Int)
    suspend fun areaExists(regionId: Long, regionTypeId: Int, userId: Int): Boolean
    suspend fun getTiles(userId: Int): List<RegionTileDb>
}
