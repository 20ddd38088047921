/*
 * Computes the angle at next between the directions to current and to next2, taking longitude as x
 * and latitude as y on a flat plane. Adding 2π to negative values keeps the result in degrees
 * within [0, 360).
 */
package pl.norririo.library.navigationEngine.math.angle

import kotlin.math.atan2
import pl.norririo.library.latLngAlt.LatLng

fun angleBetween(current: LatLng, next: LatLng, next2: LatLng): Double {
    var angle = atan2(current.latitude - next.latitude, current.longitude - next.longitude) - atan2(
        next2.latitude - next.latitude,
        next2.longitude - next.longitude
    )
    if (angle < 0) {

        angle += 2 * Math.PI

    }
    return toDegrees(angle)
}

fun toDegrees(angrad: Double): Double {
    return angrad * 180.0 / Math.PI
}
