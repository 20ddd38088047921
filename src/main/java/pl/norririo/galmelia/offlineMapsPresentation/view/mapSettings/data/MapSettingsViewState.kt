/*
 * Immutable UI state for map settings; its defaults mean no map and every flag off, including a
 * hidden switch.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data

import pl.norririo.galmelia.mapDomain.MapId

data class MapSettingsViewState (
    val mapId: MapId? = null,
    val switchChecked: Boolean = false,
    val switchVisible: Boolean = false,
    val is3dLayerChecked: Boolean = false,
    val isProEnabled: Boolean = false,
)
