/*
 * Stores stamp data through StampsDao. Stamp groups are CBOR-encoded into one entity stamped with
 * the clock's current time, while obtained stamps are kept as one entity per stamp. Readers and
 * observers map entities back to DTOs, and group reads decode with the same serializer, so writers
 * and readers must stay in step.
 */
package pl.norririo.galmelia.stamps.storage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.stamps.networking.dto.ObtainedStampDTO
import pl.norririo.galmelia.stamps.networking.dto.StampGroupDTO
import pl.norririo.galmelia.stamps.storage.database.StampsDao
import pl.norririo.galmelia.stamps.storage.database.entities.ObtainedStampEntity
import pl.norririo.galmelia.stamps.storage.database.entities.StampsEntity

class RoomStampsStorage(
    val dao: StampsDao,
    val clock: Clock,
) : StampsStorage {

    /**
     * One list serializer is shared by saveGroups and both group readers, so the stored bytes stay
     * decodable by each of them.
     */
    private val serializer: KSerializer<List<StampGroupDTO>> = ListSerializer(StampGroupDTO.serializer())

    override suspend fun saveGroups(stampGroups: List<StampGroupDTO>) {
        val content: ByteArray = Serialization.commonCbor.encodeToByteArray(serializer, stampGroups)
        // All groups are kept as a single serialized row.
        dao.insert(
            StampsEntity(
                id = 1,
                content = content,
                updatedAt = clock.now()
            )
        )
    }

    /**
     * Only stampId and obtainedAt go into each entity, and an empty list reaches insertAll as an
     * empty list.
     */
    override suspend fun saveObtainedStamps(obtained: List<ObtainedStampDTO>) {
        dao.insertAll(
            obtained.map { ObtainedStampEntity(stampId = it.stampId, obtainedAt = it.obtainedAt) }
        )
    }

    override suspend fun removeObtainedStamps() {
        dao.deleteAllObtainedStamps()
    }

    override suspend fun saveObtainedStamp(stamp: ObtainedStampDTO) {
        dao.insert(
            ObtainedStampEntity(stampId = stamp.stampId, obtainedAt = stamp.obtainedAt)
        )
    }

    override fun observeObtained(): Flow<List<ObtainedStampDTO>> {
        return dao.observeObtainedStamps().map { list ->
            list.map { ObtainedStampDTO(stampId = it.stampId, obtainedAt = it.obtainedAt) }
        }
    }

    override suspend fun getObtained(): List<ObtainedStampDTO> {
        return dao.getObtainedStamps().map {
            ObtainedStampDTO(stampId = it.stampId, obtainedAt = it.obtainedAt)
        }
    }

    override fun observeGroups(): Flow<List<StampGroupDTO>> {
        // Null emissions are dropped, so collectors get nothing until a row exists. Bytes that
        // fail to decode throw inside the collector.
        return dao.observeStamps().onEach { println(it) }.filterNotNull().map {
            Serialization.commonCbor.decodeFromByteArray(serializer, it.content)
        }
    }

    override suspend fun getGroups(): List<StampGroupDTO> {
        // Only the first row from getAll is decoded, and with no rows the result is an empty list
        // rather than an error.
        val entity = dao.getAll().firstOrNull()
        return entity?.let {
            Serialization.commonCbor.decodeFromByteArray(serializer, it.content)
        } ?: emptyList()
    }
}
