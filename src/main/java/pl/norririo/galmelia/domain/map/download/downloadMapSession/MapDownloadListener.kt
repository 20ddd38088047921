/*
 * Callback contract for download session events: preparing, finish, extraction, error and
 * cancellation, on top of what ProgressListener declares.
 */
package pl.norririo.galmelia.domain.map.download.downloadMapSession

import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.domain.map.download.MapDownloadResult

interface MapDownloadListener : ProgressListener {

    fun onDownloadFinished(mapDownloadResult: MapDownloadResult)

    fun onError_bfbC1QM(requestFailure: Throwable)

    fun onExtractFinished()

    fun onCancelled()

    fun onPreparing()
}
