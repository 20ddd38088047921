/*
 * Contract for deciding whether a map may be downloaded, where token defaults to null.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.inspector

import pl.norririo.galmelia.mapDomain.MapId

interface DownloadInspector {

    suspend fun isDownloadAllowed(mapId: MapId, isFree: Boolean, token: String? = null): DownloadState

}
