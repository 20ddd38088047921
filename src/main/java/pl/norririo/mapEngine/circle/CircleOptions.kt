package pl.norririo.mapEngine.circle

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.units.distance.Distance

class CircleOptions(
    val center: LatLng,
    val radius: Distance,
    val fillColor: Int,
)

/** A circle drawn by a map engine; equal only to itself. */
class Circle(val options: CircleOptions) {
    val center: LatLng get() = options.center
    val radius: Distance get() = options.radius
}
