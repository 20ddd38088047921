/*
 * Defaults: no map, switch hidden and unchecked, my places checked; the results change it through
 * copy.
 */
package pl.norririo.galmelia.offlinemaps.view.mapSettings.data

import pl.norririo.galmelia.mapDomain.MapId

data class MapSettingsViewState(
    val mapId: MapId? = null,
    val switchChecked: Boolean = false,
    val switchVisible: Boolean = false,
    val myPlacesChecked: Boolean = true
)
