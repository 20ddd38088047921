/*
 * Passes each storage call to MyMapStateDao after switching to Dispatchers.IO, so callers on the
 * main thread do not block on the database.
 */
package pl.norririo.galmelia.database.myMapState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomMyMapStateDbStorage(private val myMapDao: MyMapStateDao) : MyMapStateDbStorage {
    override suspend fun getMapState(myMapId: String): MyMapStateDb? =
        withContext(Dispatchers.IO) { myMapDao.getItem(myMapId) }

    override suspend fun addMapState(item: MyMapStateDb) =
        withContext(Dispatchers.IO) { myMapDao.addItem(item) }
}
