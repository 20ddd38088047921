/*
 * Serializable category record carrying a numeric id, a name and a color as a string, convertible
 * into the domain UserPointCategory.
 */
package pl.norririo.galmelia.wayPointsRepository.wayPoints.category

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategory
import pl.norririo.galmelia.wayPointsRepository.wayPoints.model.UserPointCategoryId

@Serializable
data class UserPointCategoryDto(
    val id: Long,
    val name : String,
    val color: String,
) {
    /**
     * Narrows the Long id to Int for UserPointCategoryId and parses the color string as hex
     * through IntegerColor.
     */
    fun toUserPointCategory() = UserPointCategory(
        id = UserPointCategoryId(id.toInt()),
        name = name,
        color = IntegerColor.fromHexString(color)
    )
}
