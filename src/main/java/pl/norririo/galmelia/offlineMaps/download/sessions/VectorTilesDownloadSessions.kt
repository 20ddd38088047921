/*
 * Registry contract for active download sessions keyed by region: add, remove or look up a
 * session, or list all current ones.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

interface VectorTilesDownloadSessions {


    fun addSession(session: VectorTilesDownloadSession)

    fun removeSession(regionId: RegionId)
    fun findSession(regionId: RegionId): VectorTilesDownloadSession?

    val currentSessions: List<VectorTilesDownloadSession>
}
