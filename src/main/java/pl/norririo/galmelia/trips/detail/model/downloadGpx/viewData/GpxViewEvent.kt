package pl.norririo.galmelia.trips.detail.model.downloadGpx.viewData

import pl.norririo.library.latLngAlt.LatLngAltTimestamp

/** The route's points to write as a GPX file (once the storage permission answered), or a failure. */
sealed class GpxViewEvent {
    data class DownloadGpx(
        val permissionStatus: Boolean,
        val gpxPoints: List<LatLngAltTimestamp>,
        val gpxPointsRouteName: String
    ) : GpxViewEvent()

    object Failure : GpxViewEvent()
}
