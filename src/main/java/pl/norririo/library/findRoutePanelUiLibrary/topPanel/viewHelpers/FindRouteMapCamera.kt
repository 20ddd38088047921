/*
 * Sends a camera update to the map only when it differs, by equals, from the last one applied.
 */
package pl.norririo.library.findRoutePanelUiLibrary.topPanel.viewHelpers

import android.graphics.Bitmap

import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.mapView.MapView

class FindRouteMapCamera(private val mapView: MapView<Bitmap>) {
    private var cameraUpdate: CameraPositionUpdate? = null

    fun updateIfNeeded(cameraPositionUpdate: CameraPositionUpdate) {
        if (cameraPositionUpdate != cameraUpdate) {
            mapView.postOnMap {
                // The update is stored only once the posted block runs, so equal updates sent
                // before then are each posted.
                cameraUpdate = cameraPositionUpdate
                it.updateCamera(cameraPositionUpdate = cameraPositionUpdate)
            }
        }
    }
}
