/*
 * Persists maps through a DAO and keeps a separately stored active map id in step with saves and
 * removals, converting between database rows and API models. "MyMap_guest" marks the guest map.
 * Saving a map with an id deletes the guest row. Removing the active map makes the first header
 * the DAO lists the new active map.
 */
package pl.norririo.galmelia.storage.mappers.myMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Instant
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.header.MyMapHeader
import pl.norririo.galmelia.map.MyMap
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.storage.database.map.MyMapDao
import pl.norririo.galmelia.storage.mappers.active.ActiveMapStorage

internal class MyMapStorageImpl(
    private val myMapDao: MyMapDao,
    private val activeMapStorage: ActiveMapStorage,
    private val logger: GalmeliaLogger
) : MyMapStorage {

    override suspend fun getActive(): MyMap? = withContext(Dispatchers.IO) {
        val activeMapId = activeMapStorage.getActiveMapId()
        myMapDao.getMap(activeMapId)?.mapToApiMap(logger)
    }

    override suspend fun getActiveMapMetadata(): MyMapMetadata? = withContext(Dispatchers.IO) {
        val activeMapId = activeMapStorage.getActiveMapId()
        // A guest active map yields no metadata, even when its row exists.
        if (activeMapId == "MyMap_guest") return@withContext null
        return@withContext myMapDao.getMap(activeMapId)?.mapToMetadata()
    }

    override suspend fun getAllMapsMetadata(): List<MyMapMetadata> {
        return myMapDao.getAllMapsMetadata().map { myMapMetadataDb ->
            MyMapMetadata(
                id = MyMapId(myMapMetadataDb.myMapId),
                updatedAt = Instant.fromEpochMilliseconds(myMapMetadataDb.updatedAt)
            )
        }
    }

    override suspend fun getById(myMapId: MyMapId): MyMap? {
        return withContext(Dispatchers.IO) {
            myMapDao.getMap(myMapId = myMapId.asString())?.mapToApiMap(logger)
        }
    }

    override suspend fun save(
        myMap: MyMap
    ) {
        withContext(Dispatchers.IO) {
            // A map that fails conversion is skipped entirely: no guest deletion, no active-map
            // change and no insert.
            val myMapDb = myMap.mapToDbMap(logger) ?: return@withContext
            // A map without an id is stored as the guest map and becomes active under
            // "MyMap_guest".
            if (myMap.id != null) {
                myMapDao.deleteGuestMap("MyMap_guest")
            }
            activeMapStorage.changeActiveMap(myMap.id?.asString() ?: "MyMap_guest")
            myMapDao.addMap(item = myMapDb)
        }
    }

    override suspend fun deleteNonGuestMaps() {
        withContext(Dispatchers.IO) {
            myMapDao.deleteAllExceptGuest("MyMap_guest")
        }
    }

    override suspend fun getAllMaps(): List<MyMap> {
        // Rows that fail mapping are dropped rather than failing the whole list.
        return myMapDao.getMaps().mapNotNull { it.mapToApiMap(logger) }
    }

    override fun observeAllMaps(): Flow<List<MyMap>> {
        return myMapDao.observeMaps().map { list ->
            list.mapNotNull { myMapDb ->
                myMapDb.mapToApiMap(logger)
            }
        }
    }

    override suspend fun removeById(id: MyMapId) {
        // The active id is read before deletion so the check below compares against the map that
        // was active.
        val activeMapId = activeMapStorage.getActiveMapId()
        myMapDao.deleteFor(id.asString())
        // Failures while switching to another active map are ignored
        runCatching {
            // Because runCatching is inline, this return exits removeById when the removed map was
            // not active.
            if (MyMapId(activeMapId) != id) return
            getLastUsedMap()?.let { newActiveMap ->
                activeMapStorage.changeActiveMap(newActiveMap.myMapId?.asString() ?: "MyMap_guest")
            }
        }
    }

    /**
     * Null when no headers remain, in which case the active id keeps pointing at the removed map.
     */
    private suspend fun getLastUsedMap(): MyMapHeader? = myMapDao.getMapHeaders().firstOrNull()

    override suspend fun synchronize(mapsToSave: List<MyMap>, mapsToRemove: List<MyMapId>) {
        // Maps that fail conversion are silently left out of the save list, while removals pass
        // through unchanged.
        return myMapDao.synchronize(
            mapsToSave = mapsToSave.mapNotNull { it.mapToDbMap(logger) },
            mapsToRemove = mapsToRemove
        )
    }

}
