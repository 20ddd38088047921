/*
 * A map camera's full state: center, zoom, bearing and tilt.
 */
package pl.norririo.mapEngine.cameraUpdate

data class CameraPosition(
    val latitude: Double,
    val longitude: Double,
    val zoom: Double,
    val bearing: Double,
    val tilt: Double,
)
