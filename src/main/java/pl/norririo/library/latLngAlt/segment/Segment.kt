/*
 * Models one leg of a path between two altitude points and projects 2D positions onto it, with
 * latitude as x and longitude as y. The perpendicular foot is found on the unbounded line first,
 * then a bounding-box test decides whether it lies within the leg.
 */
package pl.norririo.library.latLngAlt.segment

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import kotlin.math.max
import kotlin.math.min

data class Segment(val index: Int, val start: LatLngAlt, val end: LatLngAlt) {
    fun calculatePerpendicularPoint(point: LatLng): LatLng {
        // Obliczanie współczynników prostej pp
        if (start.longitude - end.longitude == 0.0) {
            return LatLng.create(point.latitude, start.longitude)
        }
        if (start.latitude - end.latitude == 0.0) {
            return LatLng.create(start.latitude, point.longitude)
        }
        val ap = (start.longitude - end.longitude) / (start.latitude - end.latitude)
        val bp = start.longitude - ap * start.latitude

        // Obliczanie współczynników prostej qq
        val aq = -1 / ap
        val bq = point.longitude - aq * point.latitude

        // Obliczanie współrzędnych punktu przecięcia prostych pp i qq
        val x = (bq - bp) / (ap - aq)
        val y = ap * x + bp

        return LatLng.create(x, y)
    }

    fun isOnSegment(point: LatLng): Boolean {
        // Bounding box of the segment, widened by a small tolerance
        val x1 = min(start.latitude, end.latitude) - 1e-7
        val x2 = max(start.latitude, end.latitude) + 1e-7
        val y1 = min(start.longitude, end.longitude) - 1e-7
        val y2 = max(start.longitude, end.longitude) + 1e-7
        return x1 <= point.latitude && point.latitude <= x2 &&
                y1 <= point.longitude && point.longitude <= y2
    }

    fun calculatePerpendicularPointOnSegment(point: LatLng): LatLng? {
        val perpendicularPoint = calculatePerpendicularPoint(point)
        return if (this.isOnSegment(perpendicularPoint)) {
            perpendicularPoint
        } else null
    }
}
