/*
 * Reducers for the map settings screen: each result takes the previous MapSettingsViewState and
 * returns a copy with only its own fields changed.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.map.mapSettings.ActiveMap

sealed class MapSettingsViewResult : ViewResult<MapSettingsViewState> {

    /**
     * Makes the switch visible and copies the picked map's id and enabled flag into the state.
     */
    class SetActiveMap(private val activeMap: ActiveMap.Picked) : MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState) =
            lastState.copy(
                mapId = activeMap.mapId,
                switchChecked = activeMap.isEnabled,
                switchVisible = true
            )
    }

    /**
     * Hides the switch but leaves the last mapId and switchChecked in the state.
     */
    object RemoveActiveMap : MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState) =
            lastState.copy(switchVisible = false)
    }

    class ShowMyPlaces(private val showPlaces: Boolean) : MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState) =
            lastState.copy(myPlacesChecked = showPlaces)
    }


}
