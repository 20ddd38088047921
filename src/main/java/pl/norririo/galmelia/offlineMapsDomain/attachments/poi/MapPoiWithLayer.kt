/*
 * Adapts a POI and its layer to DefaultPoi, taking the category name and icon from the layer and
 * every other value from the POI.
 */
package pl.norririo.galmelia.offlineMapsDomain.attachments.poi

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.tripsCommon.defaultPoi.DefaultPoi

data class MapPoiWithLayer(
    val mapPoi: MapPoi,
    val mapPoiLayer: MapPoiLayer
): DefaultPoi {
    /**
     * The Long id is narrowed with toInt and keeps only its low 32 bits, so 4294967297 becomes 1.
     */
    override val id = mapPoi.id.toInt()
    override val uuid = ""
    /**
     * These are getters, so they read mapPoi and mapPoiLayer on each access, while id is computed
     * once at construction.
     */
    override val name: String
        get() = mapPoi.name
    override val categoryName: String
        get() = mapPoiLayer.name
    override val categoryIcon: Photo
        get() = mapPoiLayer.iconPhoto
    override val position: LatLngAlt
        get() = mapPoi.position
    override val description: String?
        get() = mapPoi.description
    override val address: String?
        get() = mapPoi.address
    override val www: String?
        get() = mapPoi.www
    override val email: String?
        get() = mapPoi.email
    override val phone: String?
        get() = mapPoi.phone
    override val photo: Photo
        get() = mapPoi.photo
}
