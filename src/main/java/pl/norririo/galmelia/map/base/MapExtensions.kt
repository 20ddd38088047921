/*
 * Extension helpers that switch the user marker between the default and navigation styles, and
 * tilt the camera to the 3D layer angle.
 */
package pl.norririo.galmelia.map.base

import android.graphics.Bitmap
import pl.norririo.mapEngine.cameraUpdate.CameraPositionUpdate
import pl.norririo.mapEngine.engine.MapEngine
import pl.norririo.mapboxEngine.MapboxView
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.map.base.settings.MapTilt

fun MapEngine<Bitmap>.setMarkerToDefault(applicationConfiguration: ApplicationConfiguration) {
    // The marker colour comes from the application configuration.
    showUserLocationMarker(markerColor = applicationConfiguration.mapLocationMarkerColor)
}

fun MapboxView.setMarkerToNavigation() {
    showUserNavigationMarker()
}

fun MapEngine<Bitmap>.tiltCameraTo3dLayer() {
    // Only tilt is passed.
    updateCamera(CameraPositionUpdate.WithAttributes(tilt = MapTilt.Layer3D.value))
}
