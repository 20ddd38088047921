/*
 * Relays one map download's progress and outcome events to its listeners and keeps the latest
 * event, so a listener added later gets it at once. Each event method notifies the current
 * listeners and then replaces the stored replay. Cancelling also cancels the job running the
 * download.
 */
package pl.norririo.galmelia.domain.map.download.downloadMapSession

import kotlinx.coroutines.Job
import pl.norririo.galmelia.domain.map.download.MapDownloadResult
import pl.norririo.galmelia.mapDomain.MapId

class DownloadMapSession(
    val mapId: MapId,
    private val sessionJob: Job
) {

    /**
     * Holds only the most recent event and starts as a no-op, so a listener added before any event
     * receives nothing.
     */
    private var lastCall: (MapDownloadListener) -> Unit = {}
    private val listeners = mutableListOf<MapDownloadListener>()

    fun addListener(mapDownloadListener: MapDownloadListener) {
        // Replay comes before adding, so the new listener gets the last event once, for example 40
        // after onProgressChanged(40).
        lastCall(mapDownloadListener)
        listeners.add(mapDownloadListener)
    }

    fun removeListener(mapDownloadListener: MapDownloadListener) {
        listeners.remove(mapDownloadListener)
    }

    internal fun clearListeners() {
        listeners.clear()
    }

    fun cancel() {
        sessionJob.cancel()
        listeners.forEach { it.onCancelled() }
        lastCall = { it.onCancelled() }
    }

    fun onProgressChanged(percent: Int) {
        listeners.forEach { it.onProgressChanged(percent) }
        lastCall = { it.onProgressChanged(percent) }
    }

    fun onDownloadFinished(mapDownloadResult: MapDownloadResult) {
        listeners.forEach { it.onDownloadFinished(mapDownloadResult) }
        lastCall = { it.onDownloadFinished(mapDownloadResult) }
    }

    fun onExtractFinished() {
        listeners.forEach { it.onExtractFinished() }
        lastCall = { it.onExtractFinished() }
    }

    fun onError_bfbC1QM(requestFailure: Throwable) {
        listeners.forEach { it.onError_bfbC1QM(requestFailure) }
        lastCall = { it.onError_bfbC1QM(requestFailure) }
    }

    fun onPreparing() {
        listeners.forEach { it.onPreparing() }
        lastCall = { it.onPreparing() }
    }
}
