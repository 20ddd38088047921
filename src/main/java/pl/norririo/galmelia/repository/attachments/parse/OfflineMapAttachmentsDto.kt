/*
 * Parsed form of the attachments file: a list of route categories plus one POI block, which it
 * converts into domain attachments for one language.
 */
package pl.norririo.galmelia.repository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.core.shape.ShapeConverter
import pl.norririo.galmelia.domain.attachments.OfflineMapAttachments
import pl.norririo.galmelia.domain.attachments.route.MapRouteCategory
import pl.norririo.galmelia.domain.attachments.route.MapRouteLayer

@Serializable
data class OfflineMapAttachmentsDto(
    val layers: List<OfflineMapRouteCategoryDto>,
    val poi: OfflineMapPoiCategoryDto
) {

    /**
     * Names are looked up by language, falling back to an empty string. The icon path is appended
     * to baseUrl as is, with no separator added. Color is read from a hex string. Only a visible
     * value of exactly 1 shows the layer, so 0 or 2 hide it.
     */
    fun toOfflineMapAttachments(
        language: String,
        baseUrl: String,
        shapeConverter: ShapeConverter
    ) = OfflineMapAttachments(
        routes = layers.map { offlineMapRouteCategoryDto ->
            MapRouteCategory(
                layer = MapRouteLayer(
                    name = offlineMapRouteCategoryDto.name[language] ?: "",
                    icon = Photo.Url(baseUrl + offlineMapRouteCategoryDto.icon),
                    color = IntegerColor.fromHexString(offlineMapRouteCategoryDto.color)
                ),
                routesWithPoints = offlineMapRouteCategoryDto.routes.map { offlineMapRouteDto ->
                    offlineMapRouteDto.toRouteWithPoints(
                        shapeConverter = shapeConverter
                    )
                },
                isVisible = offlineMapRouteCategoryDto.visible == 1
            )

        },
        poi = poi.toMapPoiCategories(language, baseUrl)
    )
}
