/*
 * Contract for loading a map's offline attachments by map id, from a suspending call.
 */
package pl.norririo.galmelia.repository.attachments

import pl.norririo.galmelia.domain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.mapDomain.MapId

interface MapAttachmentsRepository {
    suspend fun get(mapId: MapId): OfflineMapAttachments
}
