package pl.norririo.library.routeFormats.shape

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.property.Property

/**
 * A geometry read from or written to a route file (GPX, WKT, GeoJSON), with the named properties
 * that came with it.
 */
sealed class Shape<T : LatLngAlt> {

    val mutableProperties: MutableMap<String, Property> = mutableMapOf()

    val properties: Map<String, Property> get() = mutableProperties

    /**
     * A single point; it is itself a position (its point's).
     */
    data class Point<T : LatLngAlt>(val point: T) : Shape<T>(), LatLngAlt by point

    data class Multipoint<T : LatLngAlt>(val shapePoints: List<Point<T>>) : Shape<T>() {
        val points: List<T> get() = shapePoints.map { it.point }
    }

    data class Line<T : LatLngAlt>(val points: List<T>) : Shape<T>()

    data class Multiline<T : LatLngAlt>(val lines: List<Line<T>>) : Shape<T>()

    /**
     * points is the outer ring; interiorPolygons are its holes.
     */
    data class Polygon<T : LatLngAlt>(val points: List<T>, val interiorPolygons: List<Polygon<T>>) : Shape<T>()

    data class Multipolygon<T : LatLngAlt>(val polygons: List<Polygon<T>>) : Shape<T>()

    data class Collection<T : LatLngAlt>(val shapes: List<Shape<T>>) : Shape<T>()

    companion object
}
