/*
 * Keeps download sessions in memory, one per region. Every access is synchronized on the instance,
 * so the map can be read and changed from different threads.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

internal class MemoryVectorTilesDownloadSessions : VectorTilesDownloadSessions {
    private val sessions: HashMap<RegionId, VectorTilesDownloadSession> = hashMapOf()
    @Synchronized
    override fun addSession(session: VectorTilesDownloadSession) {
        // A second session for the same region replaces the first without clearing the old
        // session's listeners.
        sessions[session.regionId] = session
    }

    @Synchronized
    override fun removeSession(regionId: RegionId) {
        // Listeners are cleared before removal, so the removed session no longer notifies anyone.
        // An unknown region does nothing.
        sessions[regionId]?.apply {
            clearListeners()
            sessions.remove(this.regionId)
        }
    }

    @Synchronized
    override fun findSession(regionId: RegionId): VectorTilesDownloadSession? {
        return sessions[regionId]
    }

    override val currentSessions: List<VectorTilesDownloadSession>
        get() = synchronized(this) { sessions.values.toList() }

}
