/*
 * Lists, clears and adds AreaDb rows; addItem returns the stored row id.
 */
package pl.norririo.galmelia.offlineMaps.storage.areas

interface DownloadedAreasRepository {
    suspend fun getItems(): List<AreaDb>

    suspend fun removeItems()

    suspend fun addItem(item: AreaDb): Long
}
