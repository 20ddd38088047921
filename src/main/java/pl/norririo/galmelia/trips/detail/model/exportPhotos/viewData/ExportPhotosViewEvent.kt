package pl.norririo.galmelia.trips.detail.model.exportPhotos.viewData

import java.io.File

/** The photo files to put in the phone's gallery, or a failure to gather them. */
sealed class ExportPhotosViewEvent {
    data class PhotosDownloaded(val files: List<File>) : ExportPhotosViewEvent()
    object DownloadingFailed : ExportPhotosViewEvent()
}
