/*
 * Callbacks that a download session sends to each registered listener: preparing, progress
 * (inherited from ProgressListener), download finished, extract finished, cancelled, and error,
 * where the error may be null.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.download.ProgressListener
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult

interface VectorTilesDownloadListener : ProgressListener {
    fun onCancelled()
    fun onDownloadFinished(regionDownloadResult: RegionDownloadResult)
    fun onExtractFinished(regionDownloadResult: RegionDownloadResult)
    fun onError(httpError: HttpError?)
    fun onPreparing()
}
