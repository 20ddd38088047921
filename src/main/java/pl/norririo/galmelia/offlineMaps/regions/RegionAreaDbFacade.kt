package pl.norririo.galmelia.offlineMaps.regions

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

/** The downloaded regions and their tile files as the database keeps them, per user. */
interface RegionAreaDbFacade {
    suspend fun getRegion(regionId: Long, regionTypeId: Int, userId: Int): RegionWithTiles?
    suspend fun getRegions(userId: Int): List<RegionWithTiles>
    suspend fun getTiles(userId: Int): List<RegionTile>
    suspend fun isDownloaded(id: RegionId, userId: Int): Boolean
    suspend fun removeArea(regionArea: RegionArea, userId: Int)
}
