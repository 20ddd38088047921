package pl.norririo.galmelia.offlineMaps.regions

import com.github.michaelbull.result.Result
import pl.norririo.galmelia.offlineMaps.regionArea.domain.TileId
import pl.norririo.galmelia.offlineMaps.regions.model.ClaimedDTO
import pl.norririo.galmelia.offlineMaps.regions.model.OfflineMapsDTO
import pl.norririo.galmelia.offlineMaps.regions.model.RegionStatus
import pl.norririo.library.httpClient.error.HttpError

/** The server's vector-tile regions, and for each tiles package whether the user claimed it or may claim it free. */
interface RegionRepository {
    suspend fun getRegions(): Result<OfflineMapsDTO, HttpError>
    suspend fun getRegionsStatus(ids: List<TileId>): Result<RegionsStatus, HttpError>
    suspend fun isClaimedRegion(tileId: TileId): Result<RegionStatus, HttpError>
}

class RegionsStatus(val regions: List<ClaimedDTO>) {
    /** Claimed already, or still within the free quota; false for a package the answer does not name. */
    fun shouldBeClaimed(tileId: TileId): Boolean =
        regions.firstOrNull { it.areaId == tileId.id }?.let { it.isClaimed || it.canBeClaimed } ?: false
}
