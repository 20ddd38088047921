/*
 * Computes the initial compass bearing from one coordinate to another. Both latitudes and the
 * longitude difference are converted to radians, fed to the atan2 great-circle formula, and the
 * result is converted back to degrees.
 */
package pl.norririo.library.navigation.extensions

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.math.traceBearing.toDegrees
import pl.norririo.library.navigationEngine.math.traceBearing.toRadians
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

fun bearing(centerPt: LatLng, targetPt: LatLng): Double {
    // Initial great-circle bearing from centerPt to targetPt, normalized to [0, 360)
    val lat1 = toRadians(centerPt.latitude)
    val lon1 = centerPt.longitude
    val lat2 = toRadians(targetPt.latitude)
    val lon2 = targetPt.longitude
    val dLon = toRadians(lon2 - lon1)
    val y = sin(dLon) * cos(lat2)
    val x = cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLon)
    var brng = atan2(y, x)
    brng = toDegrees(brng)
    // atan2 yields (-180, 180], so adding 360 before the modulo maps negatives up: -90 becomes 270
    // and 45 stays 45.
    brng = (brng + 360) % 360
    return brng
}
