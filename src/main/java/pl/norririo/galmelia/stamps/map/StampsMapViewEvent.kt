/*
 * Commands to the map view: center on one point, optionally animated, fit a list of points, or
 * close the screen.
 */
package pl.norririo.galmelia.stamps.map

import pl.norririo.library.latLngAlt.LatLng

sealed class StampsMapViewEvent {
    data class CenterCamera(val position: LatLng, val animate: Boolean) : StampsMapViewEvent()
    data class CenterCameraForList(val positions: List<LatLng>) : StampsMapViewEvent()
    data object CloseScreen : StampsMapViewEvent()
}
