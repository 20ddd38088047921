/*
 * Implements RegionAreaDbFacade over SavedRegionsDbRepository, converting stored rows into domain
 * types through the MapperKt extension functions. Every query and deletion is scoped to a userId,
 * and a region is addressed by its numeric id together with its region type id.
 */
package pl.norririo.galmelia.offlineMaps.storage

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaDbFacade
import pl.norririo.galmelia.offlineMaps.regions.RegionTile
import pl.norririo.galmelia.offlineMaps.regions.RegionWithTiles
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository

class AndroidRegionAreaDbFacade(
    private val savedRegionsDbRepository: SavedRegionsDbRepository,
) : RegionAreaDbFacade {

    /**
     * Returns null when the repository finds no saved area for this id, type and user; otherwise
     * maps the row and its tiles to RegionWithTiles.
     */
    override suspend fun getRegion(regionId: Long, regionTypeId: Int, userId: Int): RegionWithTiles? {
        val fullSavedRegionDb = savedRegionsDbRepository.getSavedArea(
            regionId = regionId,
            regionTypeId = regionTypeId,
            userId = userId
        )
        return fullSavedRegionDb?.let {
            it.toRegionWithTiles()
        }
    }

    /**
     * Each full saved item becomes one RegionWithTiles, in the order the repository returns them.
     */
    override suspend fun getRegions(userId: Int): List<RegionWithTiles> {
        return savedRegionsDbRepository.getFullItems(userId = userId).map {
            it.toRegionWithTiles()
        }
    }

    override suspend fun getTiles(userId: Int): List<RegionTile> {
        return savedRegionsDbRepository.getTiles(userId).map { regionTileDb ->
            regionTileDb.toRegionTile()
        }
    }

    /**
     * RegionId is split into the same key used by getRegion: rawValue widened to Long plus
     * regionType's regionTypeId.
     */
    override suspend fun isDownloaded(id: RegionId, userId: Int): Boolean {
        return savedRegionsDbRepository.areaExists(
            regionId = id.rawValue.toLong(),
            regionTypeId = id.regionType.regionTypeId,
            userId = userId
        )
    }

    /**
     * Only the id of regionArea is used to pick the row; its other fields are ignored.
     */
    override suspend fun removeArea(regionArea: RegionArea, userId: Int) {
        savedRegionsDbRepository.removeArea(
            regionId = regionArea.id.rawValue.toLong(),
            regionTypeId = regionArea.id.regionType.regionTypeId,
            userId = userId
        )
    }
}
