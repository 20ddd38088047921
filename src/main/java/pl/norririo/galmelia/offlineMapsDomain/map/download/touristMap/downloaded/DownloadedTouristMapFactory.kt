/*
 * Contract for building a DownloadableTouristMap either from an existing OfflineMap record or from
 * its four separate values: id, version, free flag and attachments flag.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.DownloadableTouristMap
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap

interface DownloadedTouristMapFactory {
    fun create(mapData: OfflineMap): DownloadableTouristMap
    fun create(
        id: MapId,
        version: Int,
        isFree: Boolean,
        hasAttachments: Boolean
    ): DownloadableTouristMap
}
