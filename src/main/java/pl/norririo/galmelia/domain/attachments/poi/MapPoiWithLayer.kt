/*
 * Presents a map POI together with its layer as a DefaultPoi, taking the category name and icon
 * from the layer and the other details from the POI.
 */
package pl.norririo.galmelia.domain.attachments.poi

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.tripsCommon.defaultPoi.DefaultPoi

data class MapPoiWithLayer(val mapPoi: MapPoi, val mapPoiLayer: MapPoiLayer) : DefaultPoi {
    override val id = mapPoi.id.toInt()
    /**
     * The same empty string for every instance.
     */
    override val uuid = ""
    /**
     * These getters read mapPoi on each access instead of holding copies.
     */
    override val name: String get() = mapPoi.name
    override val categoryName: String get() = mapPoiLayer.name
    override val categoryIcon: Photo get() = mapPoiLayer.iconPhoto
    override val position: LatLngAlt get() = mapPoi.position
    override val description: String? get() = mapPoi.description
    override val address: String? get() = mapPoi.address
    override val www: String? get() = mapPoi.www
    override val email: String? get() = mapPoi.email
    override val phone: String? get() = mapPoi.phone
    override val photo: Photo? get() = mapPoi.photo
}
