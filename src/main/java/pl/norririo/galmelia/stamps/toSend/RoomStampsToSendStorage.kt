/*
 * Keeps stamps that are waiting to be sent in a Room table through StampsToSendDao. Each
 * StampToSendEntity is turned into a StampToSend that holds only the stamp id and the time it was
 * obtained. The observe methods map over dao.observeAll, so they emit again whenever that flow
 * emits. The writes and getAll switch to Dispatchers.IO before calling the DAO.
 */
package pl.norririo.galmelia.stamps.toSend

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId
import pl.norririo.galmelia.stamps.storage.database.StampsToSendDao
import pl.norririo.galmelia.stamps.storage.database.entities.StampToSendEntity

// Room-based implementation of StampsToSendStorage
class RoomStampsToSendStorage(
    private val dao: StampsToSendDao
) : StampsToSendStorage {
    override fun observeStamps(): Flow<List<StampToSend>> =
        dao.observeAll().map { list ->
            list.map { StampToSend(it.stampId, it.obtainedAt) }
        }

    /**
     * Unlike getAll, this calls the DAO on the caller's own coroutine context and does not switch
     * dispatcher.
     */
    override suspend fun getStamps(): List<StampToSend> =
        dao.getAll().map { StampToSend(it.stampId, it.obtainedAt) }

    override suspend fun addStamp(id: StampId, obtainedAt: LocalDateTime) {
        withContext(Dispatchers.IO) {
            // The entity's own id is left at its default so the database generates it
            dao.insert(StampToSendEntity(stampId = id, obtainedAt = obtainedAt))
        }
    }

    override suspend fun deleteStamp(id: StampId) {
        withContext(Dispatchers.IO) {
            dao.delete(id)
        }
    }

    override suspend fun getAll(): List<StampToSend> =
        withContext(Dispatchers.IO) {
            dao.getAll().map { StampToSend(it.stampId, it.obtainedAt) }
        }

    /**
     * Emits the size of the same observed list, so three stored entities give 3; no separate count
     * query is made.
     */
    override fun observeStampsSize(): Flow<Int> =
        dao.observeAll().map { it.size }
}
