/*
 * Room DAO with inserts and uuid-based deletes for user points and their category link rows, which
 * the repository pairs to replace a point.
 */
package pl.norririo.galmelia.database.userPoints

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import pl.norririo.galmelia.database.userPoints.model.UserPointDb
import pl.norririo.galmelia.database.userPoints.model.UserPointHasCategoryDb

@Dao
interface UserPointsDao {

    @Transaction
    @Insert
    suspend fun addUserPoint(point: UserPointDb): Long

    @Transaction
    @Insert
    suspend fun addUserPointHasCategory(userPointHasCategoryDb: UserPointHasCategoryDb): Long

    @Transaction
    @Query(
        "DELETE FROM UserPointDb WHERE " +
            "uuid=:uuid"
    )
    suspend fun removeUserPoint(uuid: String)

    @Transaction
    @Query(
        "DELETE FROM UserPointHasCategoryDb WHERE " +
            "uuid=:uuid"
    )
    /**
     * Removes every category link of the point, leaving the categories themselves untouched.
     */
    suspend fun removeUserPointCategoryConnection(uuid: String)
}
