/*
 * Deletes the tile files of one saved region but keeps any file that another region of the same
 * claimed or unclaimed kind still uses. removeArea loads the region and counts file usage across
 * all of the user's regions that share its claimed flag. It then asks FileRegionFacade to remove
 * only the files counted once, and all of this runs on the IO dispatcher.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain.remove

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.offlineMaps.download.FileRegionFacade
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId
import pl.norririo.galmelia.offlineMaps.regions.RegionAreaDbFacade
import pl.norririo.galmelia.offlineMaps.regions.RegionTile

class RemoveAreaTiles(
    private val fileRegionFacade: FileRegionFacade,
    private val regionAreaDbFacade: RegionAreaDbFacade,
) {

    /**
     * The region's own tiles are part of the counted set, so a count of 1 means only this region
     * lists the file. For example, a file listed by regions A and B counts 2 and stays when A is
     * removed.
     */
    suspend fun removeArea(id: RegionId, userId: Int): Unit = withContext(Dispatchers.IO) {
        val region = regionAreaDbFacade.getRegion(
            regionId = id.rawValue.toLong(),
            regionTypeId = id.regionType.regionTypeId,
            userId = userId
        )
        // A missing region defaults to claimed, but with no region there are no tiles to walk, so
        // nothing is removed.
        val isClaimedRegion = region?.savedRegion?.isClaimed ?: true
        val tilesUsageMap =
            if (isClaimedRegion) getClaimedTiles(userId) else getDataTiles(userId)
        region?.tiles?.forEach { tile ->
            tilesUsageMap[tile.fileName]?.let { usage ->
                // Only remove files that no other region of the same kind still uses
                if (usage == 1) {
                    fileRegionFacade.removeTileFromFiles(
                        name = tile.fileName,
                        isClaimed = isClaimedRegion,
                        userId = userId
                    )
                }
            }
        }
    }

    /**
     * Tiles are matched to regions by regionKey, so only tiles of this user's unclaimed regions
     * enter the count.
     */
    private suspend fun getDataTiles(userId: Int): Map<String, Int> {
        val unclaimedRegionKeys = regionAreaDbFacade.getRegions(userId)
            .filter { !it.savedRegion.isClaimed }
            .map { it.savedRegion.regionId.regionKey }
        val unclaimedTiles = regionAreaDbFacade.getTiles(userId)
            .filter { unclaimedRegionKeys.contains(it.regionId.regionKey) }
        return countTilesUsage(unclaimedTiles)
    }

    /**
     * Counts tiles of claimed regions only, so files shared with unclaimed regions do not keep a
     * claimed file alive.
     */
    private suspend fun getClaimedTiles(userId: Int): Map<String, Int> {
        val claimedRegionKeys = regionAreaDbFacade.getRegions(userId)
            .filter { it.savedRegion.isClaimed }
            .map { it.savedRegion.regionId.regionKey }
        val claimedTiles = regionAreaDbFacade.getTiles(userId)
            .filter { claimedRegionKeys.contains(it.regionId.regionKey) }
        return countTilesUsage(claimedTiles)
    }

    /**
     * Counts how many entries share each fileName, so a name seen three times maps to 3, and an
     * empty list gives an empty map.
     */
    private fun countTilesUsage(tileList: List<RegionTile>): Map<String, Int> {
        val tilesUsageMap: MutableMap<String, Int> = mutableMapOf()

        tileList.forEach { tile ->
            tilesUsageMap[tile.fileName]?.let { tilesCount ->
                tilesUsageMap[tile.fileName] = tilesCount.inc()
            } ?: run {
                tilesUsageMap[tile.fileName] = 1
            }
        }

        return tilesUsageMap
    }
}
