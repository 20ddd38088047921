/*
 * Callback contract for download session events. It adds cancellation, download and extraction
 * completion, errors and preparation to the inherited progress callback.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession

import pl.norririo.galmelia.core.ProgressListener
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult

interface MapDownloadListener: ProgressListener {
	fun onCancelled()
	fun onDownloadFinished(mapDownloadResult: MapDownloadResult)
	fun onError(requestFailure: Throwable)
	fun onExtractFinished()
	fun onPreparing()
}
