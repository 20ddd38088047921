/*
 * Contract for opening a map's main file stream and its attachments stream, each reported as a
 * StreamConnectionResult.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloader

import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.mapDomain.MapId

interface MapDownloader {

    suspend fun downloadMap(id: MapId): StreamConnectionResult

    suspend fun downloadAttachments(id: MapId): StreamConnectionResult

}
