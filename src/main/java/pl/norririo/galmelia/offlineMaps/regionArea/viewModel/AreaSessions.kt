/*
 * Starts and cancels region downloads, one at a time or in batches, and exposes session results as
 * a flow of maps keyed by region id.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionArea
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

interface AreaSessions {
    fun observeSessions(): Flow<Map<RegionId, AreaSessionsResult>>

    suspend fun startDownloadSession(regionArea: RegionArea)

    suspend fun startDownloadSessions(regionAreas: List<RegionArea>)

    suspend fun cancelDownloadSession(regionId: RegionId)

    suspend fun cancelDownloadSessions(regionIds: List<RegionId>)
}
