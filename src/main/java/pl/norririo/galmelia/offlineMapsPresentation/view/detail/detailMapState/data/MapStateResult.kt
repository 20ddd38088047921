/*
 * Turns map state updates and failures into new view states; each result copies the last state and
 * changes only the fields it owns.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

sealed class MapStateResult : ViewResult<MapStateViewState> {

    class OnNewProgress(
        private val mapState: OfflineMapState,
        private val downloadProgress: MapDownloadProgress?
    ) : MapStateResult() {
        /**
         * Clears the error flag and marks success; a null progress removes any progress that was
         * shown.
         */
        override fun toViewState(lastState: MapStateViewState): MapStateViewState =
            lastState.copy(
                purchaseDetail = mapState.toOfflineMapPurchase(),
                downloadProgress = downloadProgress,
                showError = false,
                showSuccess = true
            )
    }

    class ShowError(
        private val throwable: Throwable
    ) : MapStateResult() {
        /**
         * Keeps the purchase detail and progress from the last state, so only the flags and
         * throwable change.
         */
        override fun toViewState(lastState: MapStateViewState): MapStateViewState =
            lastState.copy(showError = true, errorThrowable = throwable, showSuccess = false)
    }
}
