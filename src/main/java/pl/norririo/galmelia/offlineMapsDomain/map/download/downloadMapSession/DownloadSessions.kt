/*
 * Registry of active download sessions keyed by map id. findSession returns null when no session
 * is registered.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession

import pl.norririo.galmelia.mapDomain.MapId

interface DownloadSessions {
    fun addSession(session: DownloadMapSession)
    fun removeSession(mapId: MapId)
    fun findSession(mapId: MapId): DownloadMapSession?
}
