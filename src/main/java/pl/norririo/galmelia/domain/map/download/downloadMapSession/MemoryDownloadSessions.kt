package pl.norririo.galmelia.domain.map.download.downloadMapSession

import pl.norririo.galmelia.mapDomain.MapId

open class MemoryDownloadSessions : DownloadSessions {

    private val sessions = HashMap<MapId, DownloadMapSession>()

    override fun addSession(session: DownloadMapSession) {
        // A second session for the same map replaces the first, whose listeners stay attached.
        sessions[session.mapId] = session
    }

    /**
     * Clears the session's listeners before removing it, so the session no longer
     * holds references to them.
     */
    override fun removeSession(mapId: MapId) {
        // Unknown ids are ignored.
        sessions[mapId]?.let {
            it.clearListeners()
            sessions.remove(it.mapId)
        }
    }

    override fun findSession(mapId: MapId): DownloadMapSession? {
        return sessions[mapId]
    }
}
