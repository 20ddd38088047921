/*
 * Serves the map list rows straight from MyMapDao.
 */
package pl.norririo.galmelia.header

import kotlinx.coroutines.flow.Flow
import pl.norririo.galmelia.storage.database.map.MyMapDao

class RoomMyMapHeaderProvider(private val dao: MyMapDao) : MyMapHeaderProvider {
    override fun observeAll(): Flow<List<MyMapHeader>> = dao.observeMapHeaders()
    /**
     * Null rows from the DAO are dropped from the one-shot list.
     */
    override suspend fun getAll(): List<MyMapHeader> = dao.getMapHeaders().filterNotNull()
}
