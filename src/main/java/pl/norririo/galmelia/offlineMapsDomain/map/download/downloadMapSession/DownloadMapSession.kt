/*
 * Passes progress and outcome events for one map's download to registered listeners. It keeps the
 * latest event so that a listener attached later receives it at once. Each event method notifies
 * the current listeners and then replaces the stored event. Cancelling also stops the job that
 * runs the session.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession

import kotlinx.coroutines.Job
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult

class DownloadMapSession(
	val mapId: MapId,
	private val sessionJob: Job
) {
	private val listeners = mutableListOf<MapDownloadListener>()
	// Latest event, replayed to listeners added afterwards
	private var lastCall: (MapDownloadListener) -> Unit = {}

	fun addListener(mapDownloadListener: MapDownloadListener){
		// The replay runs before the listener joins the list, so it gets the latest event once
		// rather than twice. Before any event, the stored lambda does nothing.
		lastCall(mapDownloadListener)
		listeners.add(mapDownloadListener)
	}

	fun removeListener(mapDownloadListener: MapDownloadListener){
		listeners.remove(mapDownloadListener)
	}

	internal fun clearListeners(){
		listeners.clear()
	}

	fun cancel(){
		sessionJob.cancel()
		listeners.forEach { listener ->
			listener.onCancelled()
		}
		// Listeners added later receive onCancelled until another event method replaces the stored
		// event.
		lastCall = { listener ->
			listener.onCancelled()
		}
	}

	fun onProgressChanged(percent: Int) {
		listeners.forEach {
			it.onProgressChanged(percent)
		}
		lastCall = { listener ->
			listener.onProgressChanged(percent)
		}
	}

	fun onDownloadFinished(mapDownloadResult: MapDownloadResult) {
		listeners.forEach {
			it.onDownloadFinished(mapDownloadResult)
		}
		lastCall = { listener ->
			listener.onDownloadFinished(mapDownloadResult)
		}
	}

	fun onExtractFinished() {
		listeners.forEach {
			it.onExtractFinished()
		}
		lastCall = { listener ->
			listener.onExtractFinished()
		}
	}

	fun onError(requestFailure: Throwable) {
		listeners.forEach {
			it.onError(requestFailure)
		}
		lastCall = { listener ->
			listener.onError(requestFailure)
		}
	}

	fun onPreparing() {
		listeners.forEach {
			it.onPreparing()
		}
		lastCall = { listener ->
			listener.onPreparing()
		}
	}

}
