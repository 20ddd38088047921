/*
 * One-shot commands for the map view: fit the camera to points, draw one area's polygon, or remove
 * the selected polygon.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.cumulativeMap.data

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.offlineMapsDomain.cumulativeMap.MapArea

sealed class CumulativeMapViewEvent {

    class UpdateCamera(val points: List<LatLngAlt>) : CumulativeMapViewEvent()

    class ShowPolygon(val mapArea: MapArea) : CumulativeMapViewEvent()

    object RemoveSelectedPolygon : CumulativeMapViewEvent()

}
