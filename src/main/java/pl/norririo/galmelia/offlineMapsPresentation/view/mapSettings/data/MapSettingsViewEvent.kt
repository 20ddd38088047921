/*
 * Sealed set of one-off events for the map settings view: moving to map bounds, with or without
 * animation, or navigating to map picking.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.mapSettings.data

import pl.norririo.library.latLngAlt.bounds.MapBounds

sealed class MapSettingsViewEvent {
    class MoveToBounds(val mapBounds: MapBounds, val animate: Boolean): MapSettingsViewEvent()
    data object NavigateToMapToPick: MapSettingsViewEvent()
}
