package pl.norririo.galmelia.map

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.map.metadata.MyMapMetadata
import pl.norririo.galmelia.shared.MyMapId

/** Where the user's maps are kept on the device; the active map is the one the user works on. */
interface MyMapStorage {
    suspend fun getActive(): MyMap?
    suspend fun getActiveMapMetadata(): MyMapMetadata?
    suspend fun getAllMapsMetadata(): List<MyMapMetadata>
    suspend fun getById(myMapId: MyMapId): MyMap?
    /** Stores the map and makes it the active one. */
    suspend fun save(myMap: MyMap)
    suspend fun deleteNonGuestMaps()
    suspend fun getAllMaps(): List<MyMap>
    fun observeAllMaps(): Flow<List<MyMap>>
    suspend fun removeById(id: MyMapId)
    suspend fun synchronize(mapsToSave: List<MyMap>, mapsToRemove: List<MyMapId>)
}
