/*
 * Supplies a map's offline attachments by map id, suspending while they are loaded.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.attachments.OfflineMapAttachments

interface MapAttachmentsRepository {
    suspend fun get(mapId: MapId): OfflineMapAttachments
}
