package pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData

import pl.norririo.library.mvvm.architecture.result.ViewResult

/** What ExportPhotosModel folds into its state: an export started, or the route's export data loaded (ending any export). */
sealed class ExportPhotosViewResult : ViewResult<ExportPhotosViewState> {
    object Loading : ExportPhotosViewResult() {
        override fun toViewState(previousState: ExportPhotosViewState) = previousState.copy(isLoading = true)
    }

    class StateLoaded(private val canExport: Boolean, private val photosSize: Int) : ExportPhotosViewResult() {
        override fun toViewState(previousState: ExportPhotosViewState) =
            ExportPhotosViewState(isLoading = false, canExport = canExport, photosSize = photosSize)
    }
}
