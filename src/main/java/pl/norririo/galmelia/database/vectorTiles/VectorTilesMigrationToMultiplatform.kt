/*
 * Copies offline vector-tile data from the legacy Room tables into the multiplatform repositories,
 * once per install. Calling migrate starts a coroutine in the given scope. It checks a stored flag
 * first, then copies the areas row by row, then the saved regions row by row, and then all region
 * tiles in one batch. The flag is set to true only after all three copies finish.
 */
package pl.norririo.galmelia.database.vectorTiles

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.androidSharedPreferencesLibrary.Preferences
import pl.norririo.galmelia.database.vectorTiles.areas.AreasDao
import pl.norririo.galmelia.database.vectorTiles.savedRegions.SavedRegionsDao
import pl.norririo.galmelia.offlineMaps.storage.areas.AreaDb
import pl.norririo.galmelia.offlineMaps.storage.areas.DownloadedAreasRepository
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.RegionTileDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionDb
import pl.norririo.galmelia.offlineMaps.storage.savedRegions.SavedRegionsDbRepository

/**
 * Stores its flag in the preferences file named VECTOR_TILES_MIGRATION_PREFERENCES through the
 * Preferences base class.
 */
class VectorTilesMigrationToMultiplatform(
    context: Context,
    private val scope: CoroutineScope,
    private val legacyAreasDao: AreasDao,
    private val legacySavedRegionsDao: SavedRegionsDao,
    private val multiplatformDownloadedAreasRepository: DownloadedAreasRepository,
    private val multiplatformSavedRegionsDbRepository: SavedRegionsDbRepository,
): Preferences("VECTOR_TILES_MIGRATION_PREFERENCES", context ) {

    /**
     * Read and written through BoolPref under the key WAS_MIGRATED, with false as the default, so
     * a fresh install starts unmigrated.
     */
    private var wasMigrated by BoolPref("WAS_MIGRATED", false)

    /**
     * Returns the launched Job, so a caller can wait for the copy to finish or cancel it.
     */
    fun migrate(): Job {
        return scope.launch {
            // A second call after a finished run does nothing and just completes the Job.
            if (wasMigrated) return@launch

            // The legacy geojson getter decodes the stored bytes to a String, and the
            // multiplatform AreaDb receives that String. The legacy id is not passed on.
            legacyAreasDao.getItems().forEach {
                multiplatformDownloadedAreasRepository.addItem(
                    AreaDb(
                        regionId = it.regionId,
                        regionTypeId = it.regionTypeId,
                        geojson = it.geojson,
                        northEastLat = it.northEastLat,
                        northEastLng = it.northEastLng,
                        southWestLat = it.southWestLat,
                        southWestLng = it.southWestLng
                    )
                )
            }

            legacySavedRegionsDao.getItems().forEach {
                multiplatformSavedRegionsDbRepository.addItem(
                    SavedRegionDb(
                        areaId = it.areaId,
                        regionTypeId = it.regionTypeId,
                        isClaimed = it.isClaimed,
                        userId = it.userId,
                        version = it.version,
                        northEastLat = it.northEastLat,
                        northEastLng = it.northEastLng,
                        southWestLat = it.southWestLat,
                        southWestLng = it.southWestLng,
                    )
                )
            }

            // Tiles are read in full and handed over as one list in a single addTiles call, unlike
            // the rows above, which are added one at a time.
            multiplatformSavedRegionsDbRepository.addTiles(
                legacySavedRegionsDao.getTiles().map {
                    RegionTileDb(
                        areaId = it.areaId,
                        regionTypeId = it.regionTypeId,
                        userId = it.userId,
                        tile = it.tile
                    )
                }
            )

            // Set last so that a run which throws or is cancelled before this point leaves the
            // flag false, and the next migrate call copies everything again.
            wasMigrated = true
        }
    }
}
