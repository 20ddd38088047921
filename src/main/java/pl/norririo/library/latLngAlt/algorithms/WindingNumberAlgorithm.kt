/*
 * Tests whether a point lies inside a polygon by the non-zero winding rule, with longitude as the
 * vertical axis for crossing tests. A point that equals a vertex or lies on an edge counts as
 * inside.
 */
package pl.norririo.library.latLngAlt.algorithms

import kotlin.math.pow
import pl.norririo.library.latLngAlt.LatLng

fun LatLng.isInsideWindingNumber(polygon: List<LatLng>): Boolean {
    if (polygon.isEmpty()) return false

    // Відкидаємо останню точку, якщо вона повторює першу
    val closedPolygon = if (polygon.first() == polygon.last()) {
        polygon.dropLast(1)
    } else {
        polygon
    }

    // Перевірка, чи точка збігається з будь-якою вершиною багатокутника
    for (point in closedPolygon) {
        if (this.latitude == point.latitude && this.longitude == point.longitude) {
            return true
        }
    }

    var windingNumber = 0

    for (i in closedPolygon.indices) {
        val a = closedPolygon[i]
        val b = closedPolygon[(i + 1) % closedPolygon.size]

        // Перевірка, чи точка знаходиться на ребрі багатокутника
        if (isPointOnLineSegment(this, a, b)) {
            return true
        }

        // An upward crossing with the point left of the edge adds one, and a downward crossing
        // with the point right of the edge subtracts one.
        if (a.longitude <= this.longitude) {
            if (b.longitude > this.longitude && isLeft(a, b, this) > 0) {
                windingNumber++
            }
        } else {
            if (b.longitude <= this.longitude && isLeft(a, b, this) < 0) {
                windingNumber--
            }
        }
    }

    return windingNumber != 0
}

// Функція для перевірки, чи лежить точка на відрізку
private fun isPointOnLineSegment(point: LatLng, lineStart: LatLng, lineEnd: LatLng): Boolean {
    // Example: a=(0,0), b=(0,2), p=(0,1) gives a cross product of 0 and a dot product of 2, within
    // the squared length 4, so p is on the edge; p=(0,3) gives a dot product of 6 and fails.
    val epsilon = 1e-10
    val crossProduct = (point.latitude - lineStart.latitude) * (lineEnd.longitude - lineStart.longitude) -
            (point.longitude - lineStart.longitude) * (lineEnd.latitude - lineStart.latitude)

    if (Math.abs(crossProduct) > epsilon) return false

    val dotProduct = (point.longitude - lineStart.longitude) * (lineEnd.longitude - lineStart.longitude) +
            (point.latitude - lineStart.latitude) * (lineEnd.latitude - lineStart.latitude)
    if (dotProduct < 0) return false

    val squaredLength = (lineEnd.longitude - lineStart.longitude).pow(2.0) +
            (lineEnd.latitude - lineStart.latitude).pow(2.0)
    return dotProduct <= squaredLength
}

/**
 * Taking latitude as x and longitude as y, the result is positive when p is left of a→b, negative
 * when it is right, and zero when the points are collinear.
 */
private fun isLeft(a: LatLng, b: LatLng, p: LatLng): Double {
    return ((b.latitude - a.latitude) * (p.longitude - a.longitude) -
            (p.latitude - a.latitude) * (b.longitude - a.longitude))
}
