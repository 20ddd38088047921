/*
 * Contract for storing tags: upsert, remove, lookups by id or of all tags, a synchronize call that
 * saves one set and removes another, update times keyed by tag id, and a Flow observing all tags.
 */
package pl.norririo.galmelia.tag

import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

interface MapElementTagStorage {

    suspend fun upsert(tag: MapElementTagDTO)

    suspend fun remove(tagId: MapElementTagId): Boolean

    suspend fun getAll(ids: List<MapElementTagId>): List<MapElementTagDTO>

    suspend fun getAll(): List<MapElementTagDTO>

    suspend fun synchronize(toSave: Set<MapElementTagDTO>, toRemove: Set<MapElementTagId>)

    suspend fun getSavedTagsMetadata(): Map<MapElementTagId, Instant>

    fun observeAll(): Flow<List<MapElementTagDTO>>

    suspend fun find(tagId: MapElementTagId): MapElementTagDTO?
}
