/*
 * Adapts a DAO of tag rows to the MapElementTagStorage contract by converting between
 * MapElementTagDb rows and MapElementTagDTO values. Writes (upsert and synchronize) stamp each row
 * with the session's current user id at call time. Reads drop that user id when mapping back to
 * DTOs.
 */
package pl.norririo.galmelia.tag.sql

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import pl.norririo.galmelia.shared.UserId
import pl.norririo.galmelia.tag.MapElementTagDTO
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.tag.MapElementTagStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class RoomMapElementTagStorage(
    val dao: MapElementTagDao,
    val currentUserStorage: CurrentUserStorage
) : MapElementTagStorage {

    /**
     * Converts the session's user id with toLong into a UserId; yields null when no user is logged
     * in, so rows written then carry no owner.
     */
    private fun currentlyLoggedUser(): UserId? {
        return currentUserStorage.currentUserSession.userIdOrNull?.let { UserId(it.toLong()) }
    }

    override suspend fun upsert(tag: MapElementTagDTO) {
        dao.upsert(
            MapElementTagDb(
                id = tag.id,
                color = tag.color,
                value = tag.value,
                updatedAt = tag.updatedAt,
                userId = currentlyLoggedUser()
            )
        )
    }

    override suspend fun remove(tagId: MapElementTagId): Boolean {
        // Any nonzero affected-row count from the DAO counts as success, so removing an absent id
        // returns false.
        return dao.remove(tagId) != 0
    }

    override suspend fun find(tagId: MapElementTagId): MapElementTagDTO? {
        return dao.find(tagId)?.asDTO()
    }

    override suspend fun getSavedTagsMetadata(): Map<MapElementTagId, Instant> {
        // Builds an id-to-updatedAt map; if the DAO returned duplicate ids, associate keeps the
        // last one.
        return dao.getTags()
            .associate { it.id to it.updatedAt }
    }

    override suspend fun synchronize(
        toSave: Set<MapElementTagDTO>,
        toRemove: Set<MapElementTagId>
    ) {
        // The session user is read again for each DTO inside the map lambda, then the whole save
        // and remove sets go to the DAO in one call.
        dao.synchronize(toSave.map { asDb(it, currentlyLoggedUser()) }.toSet(), toRemove)
    }

    override fun observeAll(): Flow<List<MapElementTagDTO>> {
        return dao.observeAll()
            .map { list -> list.map { it.asDTO() } }
    }

    override suspend fun getAll(ids: List<MapElementTagId>): List<MapElementTagDTO> {
        return dao.getFor(ids).map { it.asDTO() }
    }

    override suspend fun getAll(): List<MapElementTagDTO> {
        return dao.getAll().map { it.asDTO() }
    }

    /**
     * Omits userId, so the owner stamped on write never reaches callers.
     */
    private fun MapElementTagDb.asDTO(): MapElementTagDTO {
        return MapElementTagDTO(id = id, value = value, color = color, updatedAt = updatedAt)
    }

    private fun asDb(dto: MapElementTagDTO, userId: UserId?): MapElementTagDb {
        return MapElementTagDb(
            id = dto.id,
            color = dto.color,
            value = dto.value,
            updatedAt = dto.updatedAt,
            userId = userId
        )
    }
}
