/*
 * Exposes the command DAO through MyMapCommandDbStorage, wrapping every call in
 * withContext(Dispatchers.IO) so callers can use it from any coroutine without blocking their own
 * dispatcher. Each method forwards to exactly one DAO query and returns its result unchanged.
 */
package pl.norririo.galmelia.storage.database.command

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RoomMyMapCommandDbStorage(
    private val myMapCommandDao: MyMapCommandFileDao
) : MyMapCommandDbStorage {
    override suspend fun getItems(): List<MyMapCommandFileDb> {
        return withContext(Dispatchers.IO) {
            myMapCommandDao.getItems()
        }
    }

    override suspend fun getItems(userId: Long?): List<MyMapCommandFileDb> {
        return withContext(Dispatchers.IO) {
            // A null userId selects the guest query instead of passing null on, so a signed-out
            // caller gets only the commands stored without an owner.
            if (userId == null) {
                myMapCommandDao.getItemsForGuest()
            } else {
                myMapCommandDao.getItems(userId)
            }
        }
    }

    override suspend fun removeItem(commandId: String) {
        withContext(Dispatchers.IO) {
            myMapCommandDao.removeItem(commandId)
        }
    }

    override suspend fun addItem(item: MyMapCommandFileDb) {
        withContext(Dispatchers.IO) {
            myMapCommandDao.addItem(item)
        }
    }

    override suspend fun assignCommandsToUser(userId: Long) {
        withContext(Dispatchers.IO) {
            myMapCommandDao.assignCommandToUser(userId)
        }
    }
}
