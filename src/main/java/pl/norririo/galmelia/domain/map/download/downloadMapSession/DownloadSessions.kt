/*
 * Registry of download sessions, looked up by map id. findSession gives null when none matches.
 */
package pl.norririo.galmelia.domain.map.download.downloadMapSession

import pl.norririo.galmelia.mapDomain.MapId

interface DownloadSessions {

    fun addSession(session: DownloadMapSession)

    fun removeSession(mapId: MapId)

    fun findSession(mapId: MapId): DownloadMapSession?
}
