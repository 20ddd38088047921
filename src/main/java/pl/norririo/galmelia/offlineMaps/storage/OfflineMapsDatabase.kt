/*
 * Room database for offline maps, exposing the saved-regions and areas DAOs.
 */
package pl.norririo.galmelia.offlineMaps.storage

import androidx.room.RoomDatabase
import pl.norririo.galmelia.offlineMaps.storage.areas.AreasDao
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDao

abstract class OfflineMapsDatabase : RoomDatabase() {
    /**
     * Backs SavedRegionsDbRepository-style access to saved regions and tiles.
     */
    abstract val savedAreasDao: SavedRegionsDao

    abstract val downloadedBoundaryItemsDao: AreasDao
}
