/*
 * Builds a DownloadableTouristMap from an offline map record by pairing the shared
 * DownloadInspector with two file objects, one for the map and one for its attachments, both using
 * the same MapDownloader and FileCreator. The four-argument create packs its values into an
 * OfflineMap and delegates to the single-argument create, so both paths produce identically wired
 * objects.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded

import pl.norririo.galmelia.core.file.creator.FileCreator
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.MapDownloader
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.AttachmentsMapFile
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.DownloadableTouristMap
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.TouristMapFile
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap

class ConcreteTouristMapFactory(
    private val downloadInspector: DownloadInspector,
    private val mapDownloader: MapDownloader,
    private val fileCreator: FileCreator
) : DownloadedTouristMapFactory {

    override fun create(mapData: OfflineMap): DownloadableTouristMap {
        // Only the attachments file receives the record's hasAttachments flag; the map file gets
        // just the id.
        return DownloadableTouristMap(
            mapData,
            downloadInspector,
            TouristMapFile(mapData.mapId, mapDownloader, fileCreator),
            AttachmentsMapFile(
                mapData.mapId,
                mapDownloader,
                fileCreator,
                mapData.hasAttachments
            )
        )
    }

    override fun create(
        id: MapId,
        version: Int,
        isFree: Boolean,
        hasAttachments: Boolean
    ): DownloadableTouristMap {
        return create(
            OfflineMap(id, version, isFree, hasAttachments)
        )
    }
}
