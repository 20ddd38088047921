/*
 * Mutable settings for a polygon, filled in before MapEngine.addPolygon draws it.
 */
package pl.norririo.mapEngine.polygon

import pl.norririo.library.latLngAlt.LatLng

class PolygonOptions {
    val points: MutableList<LatLng> = mutableListOf()
    var fillColor: Int = 0x80000000.toInt()
    var strokeColor: Int = 0xFF000000.toInt()
    var tag: Any? = null

    fun addPoints(points: List<LatLng>) {
        // Appends, so calling it twice keeps both point lists, in order.
        this.points.addAll(points)
    }
}
