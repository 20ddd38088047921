/*
 * Sends the events of one region's download to its listeners and remembers the latest event, so a
 * listener added mid-download first receives the current state. The download code calls the
 * suspend event methods. Each one notifies the current listeners, then replaces the stored event.
 * Listeners live in a copy-on-write list, so each broadcast iterates a snapshot and adding or
 * removing during it does not throw.
 */
package pl.norririo.galmelia.offlineMaps.download.sessions

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionDownloadResult
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

class VectorTilesDownloadSession(
    val regionId: RegionId,
    private val sessionJob: Job,
) {
    // Most recent event, replayed to every listener added later
    private var lastCall: (VectorTilesDownloadListener) -> Unit = {}

    // Added on the main thread (the sessions, the download service) while the download calls them
    // on an IO thread: a plain list threw ConcurrentModificationException there, failing the download.
    private val listeners = CopyOnWriteArrayList<VectorTilesDownloadListener>()

    /**
     * The stored event is replayed before the listener is added, so a new listener gets one call
     * for the latest state. Before any event, the replay does nothing.
     */
    fun addListener(downloadListener: VectorTilesDownloadListener) {
        lastCall(downloadListener)
        listeners.add(downloadListener)
    }

    fun removeListener(downloadListener: VectorTilesDownloadListener) {
        listeners.remove(downloadListener)
    }

    internal fun clearListeners() {
        listeners.clear()
    }

    /**
     * The job is cancelled first, then listeners are told. Any listener added afterwards receives
     * onCancelled at once, unless a later event replaces the stored call.
     */
    fun cancel() {
        sessionJob.cancel()
        listeners.forEach { listener -> listener.onCancelled() }
        lastCall = { it.onCancelled() }
    }

    /**
     * Only the latest value is kept. After progress 40 then 55, a late listener receives only
     * onProgressChanged(55).
     */
    suspend fun onProgressChanged(percent: Int) {
        listeners.forEach { listener -> listener.onProgressChanged(percent) }
        lastCall = { listener -> listener.onProgressChanged(percent) }
    }

    suspend fun onDownloadFinished(downloadResult: RegionDownloadResult) {
        listeners.forEach { listener -> listener.onDownloadFinished(downloadResult) }
        lastCall = { listener -> listener.onDownloadFinished(downloadResult) }
    }

    suspend fun onExtractFinished(downloadResult: RegionDownloadResult) {
        listeners.forEach { listener -> listener.onExtractFinished(downloadResult) }
        lastCall = { listener -> listener.onExtractFinished(downloadResult) }
    }

    suspend fun onError(httpError: HttpError?) {
        listeners.forEach { listener -> listener.onError(httpError) }
        lastCall = { listener -> listener.onError(httpError) }
    }

    suspend fun onPreparing() {
        listeners.forEach { listener -> listener.onPreparing() }
        lastCall = { listener -> listener.onPreparing() }
    }
}
