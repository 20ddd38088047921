/*
 * Holds the display data of one offline map and turns its stored path parts into photos for the
 * cover, a map fragment and a legend. Each photo getter builds a new Photo on every read by
 * prepending the same base address, so the URL parts stay private and callers see only Photo
 * values.
 */
package pl.norririo.galmelia.offlineMapsDomain.detail

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapShape
import pl.norririo.galmelia.offlineMapsDomain.map.info.MapSizeMB
import pl.norririo.galmelia.offlineMapsDomain.publisher.Publisher

data class OfflineMapDetail(
    val name: String,
    val originalName: String,
    val scaleString: String,
    val description: String,
    val centerPosition: LatLng,
    val size: MapSizeMB,
    val publisher: Publisher,
    val countries: List<Country>,
    val mapShape: MapShape,
    val routesCount: Int,
    private val coverUrlPart: String,
    private val fragmentUrlPart: String?,
    private val legendUrlPart: String?
) {
    /**
     * The cover part is non-null, so this photo always gets the base address.
     */
    val coverPhoto: Photo get() = Photo.Url("https://www.offline-maps.example/$coverUrlPart")
    val fragmentPhoto: Photo
        get() = if (fragmentUrlPart == null) {
            Photo.Url("")
        } else {
            Photo.Url("https://www.offline-maps.example/$fragmentUrlPart")
        }
    val legendPhoto: Photo
        get() = if (legendUrlPart == null) {
            Photo.Url("")
        } else {
            Photo.Url("https://www.offline-maps.example/$legendUrlPart")
        }
}
