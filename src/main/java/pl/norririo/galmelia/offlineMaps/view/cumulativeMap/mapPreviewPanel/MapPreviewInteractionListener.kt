/*
 * Callbacks from the map preview panel; every method defaults empty.
 */
package pl.norririo.galmelia.offlineMaps.view.cumulativeMap.mapPreviewPanel

import pl.norririo.galmelia.mapDomain.MapId

internal interface MapPreviewInteractionListener {
    fun onMapSelected(mapId: MapId) {}
    fun onCloseClicked() {}
    fun onPanelClosed() {}
}
