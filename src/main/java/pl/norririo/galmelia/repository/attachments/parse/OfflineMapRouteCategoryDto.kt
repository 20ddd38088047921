/*
 * Serializable route category with names per language, a color, an icon, an integer visible value
 * and routes that carry points.
 */
package pl.norririo.galmelia.repository.attachments.parse

import kotlinx.serialization.Serializable

@Serializable
data class OfflineMapRouteCategoryDto(
    val name: Map<String, String>,
    val color: String,
    val icon: String,
    val visible: Int,
    val routes: List<RoutesWithPointsDto>
)
