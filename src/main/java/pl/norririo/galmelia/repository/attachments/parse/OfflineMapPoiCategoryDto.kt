/*
 * Turns a deserialized offline POI bundle into domain categories, one per layer, each holding the
 * items whose category id matches that layer.
 */
package pl.norririo.galmelia.repository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.domain.attachments.poi.MapPoiCategory
import pl.norririo.galmelia.domain.attachments.poi.MapPoiWithLayer

@Serializable
data class OfflineMapPoiCategoryDto(
    val categories: List<OfflineMapPoiLayerDto>,
    val items: List<OfflineMapPoiItemDto>
) {
    fun toMapPoiCategories(
        language: String,
        baseUrl: String
    ): List<MapPoiCategory> {
        return categories.map { offlineMapPoiLayerDto ->
            val mapPoiLayer = offlineMapPoiLayerDto.toMapPoiLayer(language = language, baseUrl = baseUrl)
            // All items are converted again for each layer; items whose category id matches no
            // layer appear in no category.
            val mapPois = items.map { offlineMapPoiItemDto -> offlineMapPoiItemDto.toMapPoi() }
                .filter { mapPoi -> mapPoi.categoryId == mapPoiLayer.id }
            // Every category is built with applied set to true.
            MapPoiCategory(
                category = mapPoiLayer,
                mapPois = mapPois.map { mapPoi ->  MapPoiWithLayer(mapPoi = mapPoi, layer = mapPoiLayer) },
                applied = true
            )
        }
    }
}
