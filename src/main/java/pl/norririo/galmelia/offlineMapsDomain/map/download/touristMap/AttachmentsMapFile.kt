/*
 * Downloads a map's attachments JSON and writes it to disk, remembering the written file so it can
 * be deleted later. establishStreamConnection asks the downloader for the stream, and the caller
 * passes a Success result to saveFileOnDisc, which saves it and records the file. removeFromDisc
 * deletes only what an earlier saveFileOnDisc on this same instance wrote.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap

import java.io.File
import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.core.file.creator.FileCreator
import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloader.MapDownloader

open class AttachmentsMapFile (
   private val mapId: MapId,
   private val mapDownloader: MapDownloader,
   private val fileCreator: FileCreator,
   val shouldExists: Boolean
) {

    private val FILE_EXTENSION = ".json"

    /**
     * The name is built from the map id, so an id of 42 gives 42_attachments.json.
     */
    private val filename = "${mapId.id}_attachments.json"

    suspend fun establishStreamConnection(): StreamConnectionResult {
        return mapDownloader.downloadAttachments(mapId)
    }

    suspend fun saveFileOnDisc(
        downloadResult: StreamConnectionResult.Success,
        progressListener: ProgressListener?
    ): File {
        // Converts the byte progress reported by ktor into a percentage
        val ktorProgressListener = io.ktor.client.content.ProgressListener { bytesSentTotal, contentLength ->
            contentLength?.let {
                // Reports a percentage only when the content length is known. For example, 512 of
                // 2048 bytes gives 25.
                progressListener?.onProgressChanged((bytesSentTotal.toDouble() / it * 100).toInt())
            }
        }
        val file = if(progressListener == null) {
            fileCreator.save(
                inputStream = downloadResult.inputStream,
                filename = filename
            )
        } else {
            fileCreator.save(
                inputStream = downloadResult.inputStream,
                length = downloadResult.length,
                filename = filename,
                listener = ktorProgressListener
            )
        }
        savedFile = file
        return file
    }

    /**
     * Stays null until a save returns, so calling removeFromDisc before that does nothing.
     */
    private var savedFile: File? = null

    fun removeFromDisc() {
        savedFile?.delete()
    }
}
