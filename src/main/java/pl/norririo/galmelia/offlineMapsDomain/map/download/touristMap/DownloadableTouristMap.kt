/*
 * Runs one offline tourist map download and turns each outcome into a MapDownloadResult. It first
 * asks the inspector whether the map may be downloaded, then fetches the optional attachments
 * file, then the map archive. It returns Success, with the saved file and the offline map's
 * version, only once the archive is saved. If the archive's connection or save fails after the
 * attachments were written, the attachments file is deleted so no partial download stays on disk.
 * An error thrown along the way is caught in download and returned as Failure.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap

import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.core.file.download.StreamConnectionResult
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadInspector
import pl.norririo.galmelia.offlineMapsDomain.map.download.inspector.DownloadState
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.downloaded.DownloadedTouristMap
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap

class DownloadableTouristMap(
    private val offlineMap: OfflineMap,
    private val downloadInspector: DownloadInspector,
    private val mapFile: TouristMapFile,
    private val attachmentsMapFile: AttachmentsMapFile
) {

    suspend fun download(
        progressListener: ProgressListener?,
        token: String?
    ): MapDownloadResult {
        return try {
            // The map id, the free flag and the possibly null token all go to the inspector.
            // Nothing is fetched unless it answers ALLOWED.
            when (val downloadState = downloadInspector.isDownloadAllowed(offlineMap.mapId, offlineMap.isFree, token)) {
                DownloadState.ALLOWED -> {
                    downloadMapAndAttachment(progressListener)
                }

                is DownloadState.ERROR -> MapDownloadResult.Failure(downloadState.t)
                DownloadState.NOT_ALLOWED -> MapDownloadResult.Forbidden
                DownloadState.NO_INTERNET -> MapDownloadResult.NoInternet
            }
        } catch (t: Throwable) {
            MapDownloadResult.Failure(t)
        }
    }

    private suspend fun downloadMapAndAttachment(progressListener: ProgressListener?): MapDownloadResult {
        // Attachments come first. If their connection fails, the map archive is never requested,
        // and nothing has been written yet.
        if(attachmentsMapFile.shouldExists) {
            when (val streamConnection = attachmentsMapFile.establishStreamConnection()) {
                is StreamConnectionResult.Success -> {
                    // The attachments are saved with no progress listener, so the caller's
                    // progress covers only the map archive.
                    attachmentsMapFile.saveFileOnDisc(streamConnection, null)
                }

                is StreamConnectionResult.Failure -> return MapDownloadResult.Failure(streamConnection.throwable)
            }
        }

        val result = mapFile.establishStreamConnection()
        return tryToSaveStream(result, progressListener)
    }

    private suspend fun tryToSaveStream(
        streamConnection: StreamConnectionResult,
        progressListener: ProgressListener?
    ): MapDownloadResult {
        return when (streamConnection) {
            is StreamConnectionResult.Success -> {
                val file = try {
                    mapFile.saveFileOnDisc(streamConnection, progressListener)
                } catch (t: Throwable) {
                    // Deletes the attachments saved earlier, then rethrows so that download
                    // reports the error as Failure.
                    attachmentsMapFile.removeFromDisc()
                    throw t
                }
                MapDownloadResult.Success(DownloadedTouristMap(file, offlineMap.version))
            }

            is StreamConnectionResult.Failure -> {
                // The archive could not be opened, so the already saved attachments are deleted as
                // well.
                attachmentsMapFile.removeFromDisc()
                MapDownloadResult.Failure(streamConnection.throwable)
            }
        }
    }
}
