/*
 * Three download states; the save view state starts at CANNOT_DOWNLOAD.
 */
package pl.norririo.galmelia.trips.detail.model.saveRoute.viewData

enum class DownloadedState {
    DOWNLOADED,
    NOT_DOWNLOADED,
    CANNOT_DOWNLOAD
}
