/*
 * Abstraction for persisting a user point together with its category links.
 */
package pl.norririo.galmelia.database.userPoints

import pl.norririo.galmelia.database.userPoints.model.FullUserPointDb

interface UserPointDbRepository {
    suspend fun updateUserPoint(fullUserPointDb: FullUserPointDb)
}
