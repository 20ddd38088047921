/*
 * Each result turns the previous MapSettingsViewState into a new one by copying it and changing
 * only its own fields, leaving every other field as it was.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.map.mapSettings.ActiveMap

sealed class MapSettingsViewResult: ViewResult<MapSettingsViewState> {
    /**
     * Accepts only the Picked case of ActiveMap, so the switch becomes visible only when a map has
     * been picked, and the map's enabled flag sets whether it is checked.
     */
    class SetActiveMap(private val activeMap: ActiveMap.Picked): MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState): MapSettingsViewState = lastState.copy(
            mapId = activeMap.mapId,
            switchChecked = activeMap.isEnabled,
            switchVisible = true,
        )
    }
    /**
     * Only hides the switch, so mapId and switchChecked keep their last values until the next
     * SetActiveMap replaces them.
     */
    data object RemoveActiveMap: MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState): MapSettingsViewState = lastState.copy(
            switchVisible = false
        )
    }

    class SetProEnabled(private val isPro: Boolean): MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState): MapSettingsViewState = lastState.copy(
            isProEnabled = isPro
        )
    }

    class Set3dLayer(private val enable: Boolean): MapSettingsViewResult() {
        override fun toViewState(lastState: MapSettingsViewState): MapSettingsViewState = lastState.copy(
            is3dLayerChecked = enable
        )
    }
}
