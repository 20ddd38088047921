/*
 * Loads one point with its categories: Room matches the point's uuid to link rows, then their
 * userPointCategoryId to category rows.
 */
package pl.norririo.galmelia.database.userPoints.model

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

data class FullUserPointDb(
    @Embedded val userPointDb: UserPointDb,
    @Relation(
        parentColumn = "uuid",
        entityColumn = "userPointCategoryId",
        associateBy = Junction(UserPointHasCategoryDb::class)
    )
    val categories: List<UserPointCategoryDb>
)
