/*
 * Room DAO returning every saved region and every region tile row, unfiltered, from suspend calls.
 */
package pl.norririo.galmelia.database.vectorTiles.savedRegions

import androidx.room.Dao
import androidx.room.Query

@Dao
interface SavedRegionsDao {

    @Query("SELECT * FROM SavedRegionDb")
    suspend fun getItems(): List<SavedRegionDb>

    @Query("SELECT * FROM RegionTileDb")
    suspend fun getTiles(): List<RegionTileDb>
}
