/*
 * A displayed list entry built from a domain list element and its purchase detail. equalsById
 * identifies a row by mapId alone. So a row whose purchase detail changed is still the same item,
 * while the data-class equals sees a difference.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.data

import pl.norririo.library.baseEntity.IdentifiableEntity
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.country.Country
import pl.norririo.galmelia.offlineMapsDomain.detail.OfflineMapPurchaseDetail
import pl.norririo.galmelia.offlineMapsDomain.list.OfflineMapListElement

data class OfflineMapListRow(
    val mapId: MapId,
    val name: String,
    val countries: List<Country>,
    val description: String,
    val mapCover: Photo,
    val purchaseDetail: OfflineMapPurchaseDetail,
) : IdentifiableEntity {
    companion object {
        fun from(element: OfflineMapListElement, purchaseDetail: OfflineMapPurchaseDetail): OfflineMapListRow {
            // Copies the element's fields as they are and wraps the cover address in Photo.Url.
            return OfflineMapListRow(
                mapId = element.mapId,
                name = element.name,
                countries = element.countries,
                description = element.description,
                mapCover = Photo.Url(element.coverUrl),
                purchaseDetail = purchaseDetail,
            )
        }
    }

    override fun equalsById(other: IdentifiableEntity): Boolean {
        // An entity of any other type never matches, even with an equal id.
        return if (other is OfflineMapListRow) {
            this.mapId == other.mapId
        } else {
            false
        }
    }
}
