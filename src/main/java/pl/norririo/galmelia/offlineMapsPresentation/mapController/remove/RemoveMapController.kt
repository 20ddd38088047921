/*
 * Removes a map on the IO dispatcher. It deletes the map's tile directory under the given root,
 * saves its state with isDownloaded set to false, and clears the active-map setting if that
 * setting points at this map.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.remove

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.mapDomain.MapTileDirectory
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

class RemoveMapController(
    private val mapStateRepository: MapStateRepository,
    private val mapSettings: MapSettings,
    private val mapDirectoryFile: File,
) {

    suspend fun removeMap(mapId: MapId) = withContext(Dispatchers.IO) {
        val mapDirectory = MapTileDirectory(
            mapId = mapId,
            directoryFile = mapDirectoryFile,
        )
        // With no stored state this returns null before anything is deleted, so the files and
        // settings stay unchanged.
        val mapState = mapStateRepository.find(mapId = mapId) ?: return@withContext null
        val deletedMapState = mapState.copy(
            isDownloaded = false,
        )

        mapDirectory.remove()
        mapStateRepository.save(state = deletedMapState)
        deactivateMapIfNeeded(mapId = mapId)
    }

    private suspend fun deactivateMapIfNeeded(mapId: MapId) {
        // The selection is reset to NotPicked only when the picked id equals the removed one; any
        // other pick is kept.
        when (val activeMap = mapSettings.get()) {
            is ActiveMap.NotPicked -> return
            is ActiveMap.Picked -> when (activeMap.mapId == mapId) {
                true -> mapSettings.save(activeMap = ActiveMap.NotPicked)
                false -> return
            }
        }
    }
}
