/*
 * Turns each load outcome into the next view state by copying the previous state and changing only
 * the flags and data that outcome owns. The map areas and the map settings load separately.
 * Success is shown only once both have arrived, so whichever arrives second turns success on, and
 * until then progress stays visible.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea

sealed class CumulativeMapResult : ViewResult<CumulativeMapViewState> {

    /**
     * Keeps any areas and settings already loaded and hides only error and success.
     */
    data object ShowLoading : CumulativeMapResult() {
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(
                showProgress = true,
                showError = false,
                showSuccess = false
            )
        }
    }

    /**
     * Previously loaded data stays in the state behind the error.
     */
    data object ShowError : CumulativeMapResult() {
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            return lastState.copy(
                showProgress = false,
                showError = true,
                showSuccess = false
            )
        }
    }

    class MapAreaLoaded(val maps: List<MapArea>) : CumulativeMapResult() {
        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            // If the areas arrive first while both settings are still null, showSuccess is false
            // and progress stays on. A later MapSettingsLoaded then sees mapsLoaded as true and
            // turns success on.
            val showSuccess = lastState.mapTileType != null && lastState.activeMap != null
            return lastState.copy(
                showProgress = !showSuccess,
                showSuccess = showSuccess,
                showError = false,
                maps = maps,
                mapsLoaded = true
            )
        }
    }

    class MapSettingsLoaded(
        val mapTileType: MapTileType,
        val activeMap: ActiveMap
    ) : CumulativeMapResult() {

        override fun toViewState(lastState: CumulativeMapViewState): CumulativeMapViewState {
            // Success needs the map areas loaded, even when there are none.
            val showSuccess = lastState.mapsLoaded
            return lastState.copy(
                showProgress = !showSuccess,
                showSuccess = showSuccess,
                showError = false,
                mapTileType = mapTileType,
                activeMap = activeMap
            )
        }

    }

}
