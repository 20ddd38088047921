/*
 * Saves a map camera position into an Android Bundle under five fixed keys and reads it back.
 * putInBundle and getCameraPosition share the same keys, so a position written by one is restored
 * by the other.
 */
package pl.norririo.androidMapEngine.cameraPosition

import android.os.Bundle
import pl.norririo.mapEngine.cameraUpdate.CameraPosition

private const val KEY_LATITUDE = "camera_latitude"
private const val KEY_LONGITUDE = "camera_longitude"
private const val KEY_ZOOM = "camera_zoom"
private const val KEY_BEARING = "camera_bearing"
private const val KEY_TILT = "camera_tilt"

fun CameraPosition.putInBundle(): Bundle = Bundle().apply {
    putDouble(KEY_LATITUDE, latitude)
    putDouble(KEY_LONGITUDE, longitude)
    putDouble(KEY_ZOOM, zoom)
    putDouble(KEY_BEARING, bearing)
    putDouble(KEY_TILT, tilt)
}

/** Null when the bundle holds no camera position. */
fun Bundle.getCameraPosition(): CameraPosition? {
    // Only latitude and longitude are checked. A bundle missing zoom, bearing or tilt still gives
    // a position, with getDouble's default of 0.0 for each missing value.
    if (!containsKey(KEY_LATITUDE) || !containsKey(KEY_LONGITUDE)) return null
    return CameraPosition(
        latitude = getDouble(KEY_LATITUDE),
        longitude = getDouble(KEY_LONGITUDE),
        zoom = getDouble(KEY_ZOOM),
        bearing = getDouble(KEY_BEARING),
        tilt = getDouble(KEY_TILT),
    )
}
