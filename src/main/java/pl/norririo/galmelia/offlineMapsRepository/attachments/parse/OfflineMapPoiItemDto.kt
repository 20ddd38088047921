/*
 * Holds one point of interest decoded by kotlinx.serialization from snake_case keys and converts
 * it into the domain MapPoi, merging latitude and longitude into one position.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoi

/**
 * Property names must match the serialized keys exactly, so renaming one breaks decoding.
 */
@Serializable
data class OfflineMapPoiItemDto(
    val id: Long,
    val category_id: Long,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val thumb_url: String?,
    val description: String?,
    val address: String?,
    val www: String?,
    val email: String?,
    val phone: String?
) {

    /**
     * Arguments are positional, so their order must follow MapPoi's constructor; a null thumb_url
     * still yields a Photo.Url.
     */
    fun toMapPoi(): MapPoi = MapPoi(
        id, category_id, name,
        LatLngAlt.create(latitude, longitude),
        description, address, www, email, phone,
        Photo.Url(thumb_url ?: "")
    )
}
