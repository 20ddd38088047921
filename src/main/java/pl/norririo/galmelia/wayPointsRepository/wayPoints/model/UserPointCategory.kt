package pl.norririo.galmelia.wayPointsRepository.wayPoints.model

import pl.norririo.galmelia.core.color.IntegerColor

/** A user's point category (a tag on the server's waypoints/tags). */
data class UserPointCategory(
    val id: UserPointCategoryId,
    val name: String,
    val color: IntegerColor,
)

data class UserPointCategoryId(val rawValue: Int)
