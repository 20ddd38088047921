/*
 * Collects how a polyline will look before it is drawn: points only grow through addPoints, and
 * color and type can be set either by assignment or through the setColor and setType methods.
 */
package pl.norririo.mapEngine.polyline

import pl.norririo.library.latLngAlt.LatLng

class PolylineOptions {
    val points: MutableList<LatLng> = mutableListOf()
    var width: Float = 4f
    /**
     * The property's JVM setter is renamed because it would otherwise have the same JVM signature
     * as setColor below; the same holds for type and setType.
     */
    @set:JvmName("assignColor")
    var color: Int = 0xFF000000.toInt()
    var offset: Double = 0.0
    @set:JvmName("assignType")
    var type: PolylineType = PolylineType.Normal()
    var tag: Any? = null

    fun addPoints(points: List<LatLng>) {
        this.points.addAll(points)
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setType(type: PolylineType) {
        this.type = type
    }
}
