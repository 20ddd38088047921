/*
 * A serializable point of interest with a position, optional contact details and a photo,
 * identified only by its numeric id.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments.poi

import java.io.Serializable
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo

data class MapPoi(
    val id: Long,
    val categoryId: Long,
    val name: String,
    val position: LatLngAlt,
    val description: String?,
    val address: String?,
    val www: String?,
    val email: String?,
    val phone: String?,
    val photo: Photo
): Serializable {

    /**
     * Only id counts here, so two POIs that share an id but differ in name or position are treated
     * as duplicates in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MapPoi) return false
        return id == other.id
    }

    override fun hashCode() = id.hashCode()
}
