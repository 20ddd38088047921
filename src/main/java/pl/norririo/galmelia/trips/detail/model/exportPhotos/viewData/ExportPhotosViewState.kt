package pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData

/** The photo export row: whether the user may export the route's photos, how many there are, and an export in progress. */
data class ExportPhotosViewState(
    val isLoading: Boolean = false,
    val canExport: Boolean = false,
    val photosSize: Int = 0,
)
