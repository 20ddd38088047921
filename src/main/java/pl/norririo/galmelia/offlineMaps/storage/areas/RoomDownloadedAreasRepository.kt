/*
 * Implements DownloadedAreasRepository by passing each call straight to AreasDao. removeItems
 * drops the DAO's count of deleted rows.
 */
package pl.norririo.galmelia.offlineMaps.storage.areas

class RoomDownloadedAreasRepository(
    private val areasDao: AreasDao
) : DownloadedAreasRepository {

    override suspend fun getItems() = areasDao.getItems()

    override suspend fun removeItems() {
        areasDao.removeItems()
    }

    override suspend fun addItem(item: AreaDb) = areasDao.addItem(item)
}
