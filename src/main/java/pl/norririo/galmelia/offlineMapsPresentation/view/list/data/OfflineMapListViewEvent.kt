/*
 * One-time screen actions kept outside the view state: show an empty message, or open the maps
 * with the given ids.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.data

import pl.norririo.galmelia.mapDomain.MapId

sealed class OfflineMapListViewEvent {
    object ShowEmptyMessage : OfflineMapListViewEvent()

    class NavigateToMap(val ids: List<MapId>) : OfflineMapListViewEvent()
}
