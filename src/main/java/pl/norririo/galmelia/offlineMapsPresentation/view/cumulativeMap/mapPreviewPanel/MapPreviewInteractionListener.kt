/*
 * Callbacks from the map preview panel; each defaults to a no-op, so implementers override only
 * what they need.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.mapPreviewPanel

import pl.norririo.galmelia.mapDomain.MapId

interface MapPreviewInteractionListener {
    fun onPanelClosed() = Unit
    fun onMapSelected(mapId: MapId) = Unit
    fun onCloseClicked() = Unit
}
