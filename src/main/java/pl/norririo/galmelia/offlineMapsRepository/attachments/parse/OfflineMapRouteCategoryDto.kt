/*
 * A serializable route category with per-language names, colour, icon, an integer visible value
 * and its routes.
 */
package pl.norririo.galmelia.offlineMapsRepository.attachments.parse

import kotlinx.serialization.Serializable

@Serializable
data class OfflineMapRouteCategoryDto(
    val name: Map<String, String>,
    val color: String,
    val icon: String,
    val visible: Int,
    val routes: List<RoutesWithPointsDto>,
)
