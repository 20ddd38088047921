/*
 * Contract for deciding download permission; token defaults to null.
 */
package pl.norririo.galmelia.domain.map.download.inspector

import pl.norririo.galmelia.mapDomain.MapId

interface DownloadInspector {
    suspend fun isDownloadAllowed(mapId: MapId, isFree: Boolean, token: String? = null): DownloadState
}
