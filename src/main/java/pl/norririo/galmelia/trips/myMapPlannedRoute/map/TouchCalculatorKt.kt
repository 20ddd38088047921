/*
 * Decides whether a point lies close enough to a tap, using a threshold that shrinks as the zoom
 * grows.
 */
@file:JvmName("TouchCalculatorKt")

package pl.norririo.galmelia.trips.myMapPlannedRoute.map

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.meters

fun LatLng?.isCloseToTouch(position: LatLng, zoom: Double, multiplier: Double = 4.0): Boolean {
    val zoomDelta = (22 - zoom)
    val distance = this?.distanceToPoint(position)
    // For example, at zoom 16 the threshold is 4 × (22 − 16)² = 144 m.
    val touchToDistance = (multiplier * (zoomDelta * zoomDelta)).meters
    // A null point never counts as close.
    return distance != null && distance < touchToDistance
}
