/*
 * A serializable POI layer record, mapped to a domain layer for one language.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.offlineMapsDomain.attachments.poi.MapPoiLayer

@Serializable
data class OfflineMapPoiLayerDto(
    val id: Long,
    val name: Map<String, String>,
    val icon: String,
) {
    /**
     * A language missing from name gives an empty name; the icon URL joins baseUrl and icon with
     * no separator added.
     */
    fun toMapPoiLayer(language: String, baseUrl: String) = MapPoiLayer(
        id = id,
        name = name[language].orEmpty(),
        iconPhoto = Photo.Url("$baseUrl$icon")
    )
}
