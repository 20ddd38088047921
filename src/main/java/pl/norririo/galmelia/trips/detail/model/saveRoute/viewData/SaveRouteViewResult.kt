/*
 * Results that each turn the last SaveRouteViewState into the next by copying it, so any field a
 * result leaves out carries over unchanged. LoadingStarted and LoadingFinished flip only
 * isLoading, while StateLoaded replaces the download and photo fields and also clears isLoading.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult

sealed class SaveRouteViewResult : ViewResult<SaveRouteViewState> {
    object LoadingStarted : SaveRouteViewResult() {
        override fun toViewState(lastState: SaveRouteViewState): SaveRouteViewState = lastState.copy(
            isLoading = true,
        )
    }

    object LoadingFinished : SaveRouteViewResult() {
        override fun toViewState(lastState: SaveRouteViewState): SaveRouteViewState = lastState.copy(
            isLoading = false,
        )
    }

    /**
     * Its cancel-dialog flag is stored as shouldShowRemoveDialog; for example, the values
     * DOWNLOADED, true, 5 and false give isDownloaded DOWNLOADED, canSavePhotos true, photosSize
     * 5, no dialog.
     */
    class StateLoaded(
        private val downloadedState: DownloadedState,
        private val canSavePhotos: Boolean,
        private val photosSize: Int,
        private val shouldShowCancelDialog: Boolean
    ) : SaveRouteViewResult() {
        // The form the save model builds it in: photos that can be downloaded are the ones that can
        // be saved; the view state keeps no editing flag
        constructor(downloadedState: DownloadedState, canDownloadPhotos: Boolean, numberOfPhotos: Int, canEditPhotos: Boolean, shouldShowCancelDialog: Boolean = false) :
            this(downloadedState, canDownloadPhotos, numberOfPhotos, shouldShowCancelDialog)

        /**
         * isLoading is forced false here, so loading ends when this result arrives even without a
         * later LoadingFinished.
         */
        override fun toViewState(lastState: SaveRouteViewState): SaveRouteViewState = lastState.copy(
            isDownloaded = downloadedState,
            isLoading = false,
            canSavePhotos = canSavePhotos,
            photosSize = photosSize,
            shouldShowRemoveDialog = shouldShowCancelDialog,
        )
    }
}
