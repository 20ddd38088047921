/*
 * Contract for storing stamps that wait to be sent: flows to watch the list or its size, and
 * suspend calls to read, add and remove entries.
 */
package pl.norririo.galmelia.stamps.toSend

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDateTime
import pl.norririo.galmelia.stamps.stamp.StampId

interface StampsToSendStorage {
    fun observeStampsSize(): Flow<Int>
    fun observeStamps(): Flow<List<StampToSend>>
    suspend fun getStamps(): List<StampToSend>
    suspend fun addStamp(id: StampId, obtainedAt: LocalDateTime)
    suspend fun deleteStamp(id: StampId)
    suspend fun getAll(): List<StampToSend>
}
