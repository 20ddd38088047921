/*
 * Combines the latest offline map state with the latest download progress into a
 * MapStateResult.OnNewProgress and passes it to onNewResult in a coroutine on the given scope.
 * Download listener callbacks become fixed MapDownloadProgress values that go through
 * onNewDownloadProgress. Nothing is emitted until a map state has arrived. Progress received
 * before that is kept and included in the first result. A failure that is a coroutine cancellation
 * resets the progress. Any other failure goes to onError.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.coreAndroid.R
import pl.norririo.galmelia.offlineMapsDomain.map.download.MapDownloadResult
import pl.norririo.galmelia.offlineMapsDomain.map.download.downloadMapSession.MapDownloadListener
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapDownloadProgress
import pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data.MapStateResult

class MapStateResultBuilder(
    private val scope: CoroutineScope,
    private val onNewResult: suspend (MapStateResult) -> Unit,
    private val onError: suspend (RequestFailure) -> Unit,
) : MapDownloadListener {
    /**
     * Stays null until the first progress value, so a result may carry no progress at all.
     */
    private var lastDownloadProgress: MapDownloadProgress? = null
    /**
     * Acts as the gate for build: while this is null, updates are stored but not emitted.
     */
    private var lastMapState: OfflineMapState? = null

    fun onNewOfflineMapState(mapState: OfflineMapState) {
        lastMapState = mapState
        build()
    }

    fun onNewDownloadProgress(downloadProgress: MapDownloadProgress) {
        lastDownloadProgress = downloadProgress
        build()
    }

    override fun onDownloadFinished(mapDownloadResult: MapDownloadResult) {
        onNewDownloadProgress(
            MapDownloadProgress(
                true,
                true,
                0,
                R.string.file_extracting,
            )
        )
    }

    override fun onExtractFinished() {
        onNewDownloadProgress(MapDownloadProgress(false, false, 0, -1))
    }

    /**
     * On cancellation the progress is reset to a zero, non-message value. On any other error, only
     * onError runs and the last progress is left in place.
     */
    override fun onError(throwable: Throwable) {
        val requestFailure = RequestFailure(throwable)
        if (requestFailure.coroutineCancellation) {
            onNewDownloadProgress(MapDownloadProgress(false, false, 0, -1))
        } else {
            scope.launch {
                onError.invoke(requestFailure)
            }
        }
    }

    override fun onCancelled() {
        onNewDownloadProgress(MapDownloadProgress(true, true, 0, R.string.cancelling_in_progress))
    }

    /**
     * The percentage is passed through unchanged and is shown as text such as "42%" when the view
     * is not indeterminate.
     */
    override fun onProgressChanged(progress: Int) {
        onNewDownloadProgress(MapDownloadProgress(false, true, progress, R.string.downloading_maps))
    }

    override fun onPreparing() {
        onNewDownloadProgress(MapDownloadProgress(true, true, 0, R.string.preparing))
    }

    /**
     * The result is built before launching, so later updates to either field do not change what
     * this coroutine delivers.
     */
    private fun build() {
        val lastMapState = this.lastMapState ?: return
        val result = MapStateResult.OnNewProgress(
            lastMapState,
            lastDownloadProgress,
        )
        scope.launch {
            onNewResult(result)
        }
    }
}
