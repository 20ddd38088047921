/*
 * Declares the data operations for offline region areas. These start downloads that report
 * progress as flows, remove areas, and read, reload or observe the whole state with HTTP failures
 * returned as Result values. They also clear cached state and check a tile's claim status.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.domain

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regions.model.RegionStatus

interface RegionAreasRepository {
    suspend fun downloadArea(regionArea: RegionArea): Flow<RegionDownloadResult>
    /**
     * Each pair ties a region id to that region's own progress flow.
     */
    suspend fun downloadAreas(regionAreas: List<RegionArea>): List<Pair<RegionId, Flow<RegionDownloadResult>>>
    suspend fun removeArea(regionArea: RegionArea)
    suspend fun getAreasState(): Result<RegionAreasState, HttpError>
    suspend fun reloadAreasState(): Result<RegionAreasState, HttpError>
    fun observeAreasState(): Flow<Result<RegionAreasState, HttpError>>
    suspend fun invalidateCache()
    suspend fun isClaimedArea(tileId: TileId): Result<RegionStatus, HttpError>
}
