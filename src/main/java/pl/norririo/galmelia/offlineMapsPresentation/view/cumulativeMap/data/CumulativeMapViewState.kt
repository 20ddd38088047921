package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data

import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea

/**
 * The initial state shows nothing and has no areas. Both settings stay null until
 * MapSettingsLoaded supplies them, and mapsLoaded stays false until MapAreaLoaded.
 */
data class CumulativeMapViewState(
    val showProgress: Boolean = false,
    val showError: Boolean = false,
    val errorMessage: String = "",
    val showSuccess: Boolean = false,
    val maps: List<MapArea> = listOf(),
    val mapsLoaded: Boolean = false,
    val mapTileType: MapTileType? = null,
    val activeMap: ActiveMap? = null
)
