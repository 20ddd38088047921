/*
 * One-off navigation event to the user map, optionally carrying bounds to show.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.detail.detailMapState.data

import pl.norririo.library.latLngAlt.bounds.MapBounds

sealed class MapStateViewEvent {

    class NavigateToUserMap(
        val mapBounds: MapBounds?
    ) : MapStateViewEvent()
}
