/*
 * Serializable point-of-interest layer with names per language, which maps itself to the domain
 * layer for one chosen language.
 */
package pl.norririo.galmelia.repository.attachments.parse

import kotlinx.serialization.Serializable
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.galmelia.domain.attachments.poi.MapPoiLayer

@Serializable
data class OfflineMapPoiLayerDto(
    val id: Long,
    val name: Map<String, String>,
    val icon: String
) {
    /**
     * A missing language gives an empty name, and the icon is joined straight onto baseUrl, so
     * "img/" plus "pin.png" gives "img/pin.png".
     */
    fun toMapPoiLayer(language: String, baseUrl: String): MapPoiLayer {
        return MapPoiLayer(
            id,
            name[language] ?: "",
            Photo.Url(baseUrl + icon)
        )
    }
}
