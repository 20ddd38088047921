/*
 * Screen state for saving a route; its defaults mean not downloadable, no photos, no dialog and
 * not loading.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute.viewData

data class SaveRouteViewState(
    val isDownloaded: DownloadedState = DownloadedState.CANNOT_DOWNLOAD,
    val canSavePhotos: Boolean = false,
    val photosSize: Int = 0,
    val shouldShowRemoveDialog: Boolean = false,
    val isLoading: Boolean = false,
)
