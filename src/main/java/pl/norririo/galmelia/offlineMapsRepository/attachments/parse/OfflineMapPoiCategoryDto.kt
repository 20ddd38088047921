/*
 * Turns a serialized POI payload of layer definitions and one flat item list into domain
 * categories, grouping the items under their matching layers and marking every category visible.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiWithLayer

@Serializable
data class OfflineMapPoiCategoryDto(
    val categories: List<OfflineMapPoiLayerDto>,
    val items: List<OfflineMapPoiItemDto>,
) {

    /**
     * Only the layer conversion receives language and baseUrl; items are converted without them.
     */
    fun toMapPoiCategories(
        language: String,
        baseUrl: String
    ): List<MapPoiCategory>{
        return categories.map { offlineMapPoiLayerDto ->
            val mapPoiLayer = offlineMapPoiLayerDto.toMapPoiLayer(language = language, baseUrl)
            val mapPois = items.map { it.toMapPoi() }
            // Items whose categoryId matches no layer are dropped, and an item matching several
            // layers appears under each of them.
            val mapPoisWithLayer = mapPois.filter { mapPoiLayer.id == it.categoryId }
                .map { MapPoiWithLayer(mapPoi = it, mapPoiLayer = mapPoiLayer) }
            MapPoiCategory(
                layer = mapPoiLayer,
                pois = mapPoisWithLayer,
                isVisible = true
            )
        }
    }

}
