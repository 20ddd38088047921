/*
 * Saves a full user point by replacing both its own row and its category link rows through the
 * DAO.
 */
package pl.norririo.galmelia.database.userPoints

import pl.norririo.galmelia.database.userPoints.model.FullUserPointDb
import pl.norririo.galmelia.database.userPoints.model.UserPointHasCategoryDb

class RoomUserPointDbRepository(private val userPointsDao: UserPointsDao) : UserPointDbRepository {
    override suspend fun updateUserPoint(fullUserPointDb: FullUserPointDb) {
        // Deleting by uuid first turns the following plain insert into a replacement of any row
        // stored for this point.
        userPointsDao.removeUserPoint(fullUserPointDb.userPointDb.uuid)
        userPointsDao.addUserPoint(fullUserPointDb.userPointDb)

        val uuid = fullUserPointDb.userPointDb.uuid
        // Dropping the old links makes the stored links match categories exactly; an empty list
        // leaves the point with none.
        userPointsDao.removeUserPointCategoryConnection(uuid)
        fullUserPointDb.categories.forEach { category ->
            userPointsDao.addUserPointHasCategory(
                UserPointHasCategoryDb(
                    uuid, category.userPointCategoryId
                )
            )

        }


    }
}
