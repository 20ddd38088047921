/*
 * Downloads a map's archive and saves it to disk as a .zip file named after the map's lowercased
 * code. establishStreamConnection gets the stream from the downloader, and the caller passes a
 * Success result into saveFileOnDisc, which returns the written file. Unlike the attachments file,
 * this class keeps no reference to what it wrote. Deleting the file is left to whoever holds the
 * returned File.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap

import java.io.File
import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.core.file.creator.FileCreator
import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.MapDownloader

class TouristMapFile (
    private val mapId: MapId,
    private val mapDownloader: MapDownloader,
    private val fileCreator: FileCreator,
) {

    private val FILE_EXTENSION = ".zip"


    suspend fun establishStreamConnection(): StreamConnectionResult {
        return mapDownloader.downloadMap(mapId)
    }

    suspend fun saveFileOnDisc(
        downloadResult: StreamConnectionResult.Success,
        progressListener: ProgressListener?
    ): File {
        // Converts the byte progress reported by ktor into a percentage
        val ktorProgressListener = io.ktor.client.content.ProgressListener { bytesSentTotal, contentLength ->
            contentLength?.let {
                // Progress is reported only when the length is known. For example, 1,500,000 of
                // 3,000,000 bytes gives 50.
                progressListener?.onProgressChanged((bytesSentTotal.toDouble() / it * 100).toInt())
            }
        }
        // Without a listener, the length is not passed on and no progress is reported.
        return if(progressListener == null) {
            fileCreator.save(
                inputStream = downloadResult.inputStream,
                filename = mapId.lowerCasedCode + FILE_EXTENSION
            )
        } else {
            fileCreator.save(
                inputStream = downloadResult.inputStream,
                length = downloadResult.length,
                filename = mapId.lowerCasedCode + FILE_EXTENSION,
                listener = ktorProgressListener
            )
        }
    }
}
