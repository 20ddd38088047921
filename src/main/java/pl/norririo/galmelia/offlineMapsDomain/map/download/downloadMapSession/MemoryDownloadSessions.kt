/*
 * Keeps download sessions in memory, at most one per map id.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession

import pl.norririo.galmelia.mapDomain.MapId

open class MemoryDownloadSessions: DownloadSessions {

    private val sessions = HashMap<MapId, DownloadMapSession>()

    override fun addSession(session: DownloadMapSession) {
        // A second session for the same map id replaces the earlier one without clearing its
        // listeners.
        sessions[session.mapId] = session
    }

    override fun removeSession(mapId: MapId) {
        // Removing an unknown id does nothing. A session that is found has its listeners cleared
        // first.
        sessions[mapId]?.let { session ->
            session.clearListeners()
            sessions.remove(session.mapId)
        }
    }

    override fun findSession(mapId: MapId): DownloadMapSession? {
        return sessions[mapId]
    }

}
