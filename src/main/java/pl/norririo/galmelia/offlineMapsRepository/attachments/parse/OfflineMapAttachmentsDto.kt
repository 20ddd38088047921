/*
 * Holds route layers and POI data as parsed from attachment JSON. It turns them into the domain
 * OfflineMapAttachments for one chosen language.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.offlineMapsDomain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.route.MapRouteLayer

@Serializable
data class OfflineMapAttachmentsDto(
    val layers: List<OfflineMapRouteCategoryDto>,
    val poi: OfflineMapPoiCategoryDto
) {
    /**
     * A layer with no name in the language gets an empty string. Icon paths are appended directly
     * to baseUrl with no separator added. Each route is converted through shapeConverter. A
     * category is visible only when its visible field equals 1, and any other number hides it. POI
     * categories are built from the same language and baseUrl.
     */
    fun toOfflineMapAttachments(language: String, baseUrl: String, shapeConverter :ShapeConverter) = OfflineMapAttachments(
        routeCategories = layers.map { offlineMapRouteCategoryDto ->
            MapRouteCategory(
                layer = MapRouteLayer(
                    name = offlineMapRouteCategoryDto.name[language] ?: "",
                    color = IntegerColor.fromHexString(offlineMapRouteCategoryDto.color),
                    iconPhoto = Photo.Url(baseUrl + offlineMapRouteCategoryDto.icon)
                ),
                trips = offlineMapRouteCategoryDto.routes.map { it.toRouteWithPoints(shapeConverter) },
                isVisible = offlineMapRouteCategoryDto.visible == 1
            )
        },
        poiCategories = poi.toMapPoiCategories(language, baseUrl)
    )

}
