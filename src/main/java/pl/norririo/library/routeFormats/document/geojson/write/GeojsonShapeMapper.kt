/*
 * Converts library shapes into GeoJSON geometry objects, recursing into collections and building
 * each position as longitude, latitude and an optional altitude. Polygons become arrays of rings
 * with the outer ring first, and multipolygons reuse that polygon conversion and keep only its
 * coordinates.
 */
package pl.norririo.library.routeFormats.document.geojson.write

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.document.geojson.format.Geometry
import pl.norririo.library.routeFormats.shape.Shape

internal object GeojsonShapeMapper {

    fun <T : LatLngAlt> asGeometry(shape: Shape<T>): Geometry =
        when (shape) {
            is Shape.Point -> Geometry.Point(shape.asDoubleArray())
            is Shape.Multipoint -> Geometry.MultiPoint(shape.points.asArrayOfDoubleArray())
            is Shape.Line -> Geometry.LineString(shape.points.asArrayOfDoubleArray())
            is Shape.Multiline -> Geometry.MultiLineString(shape.lines.map { it.points.asArrayOfDoubleArray() }.toTypedArray())
            is Shape.Polygon -> shape.polygonAsGeometry()
            is Shape.Multipolygon -> Geometry.Multipolygon(shape.polygons.map { it.polygonAsGeometry().coordinates }.toTypedArray())
            is Shape.Collection -> Geometry.GeometryCollection(shape.shapes.map(::asGeometry))
        }

    /**
     * The outer ring comes first, followed by each interior ring in list order, and each ring
     * becomes an array of positions.
     */
    private fun <T : LatLngAlt> Shape.Polygon<T>.polygonAsGeometry() =
        Geometry.Polygon(((listOf(points) + interiorPolygons.map { it.points })
            .map { it.asArrayOfDoubleArray() })
            .toTypedArray())

    /**
     * GeoJSON puts longitude before latitude, and altitude is added only when known, so latitude
     * 52, longitude 21 with unknown altitude gives [21.0, 52.0].
     */
    private fun <T : LatLngAlt> T.asDoubleArray() =
        mutableListOf<Double>().apply {
            add(longitude)
            add(latitude)

            if (altitude != LatLngAlt.UNKNOWN_ALTITUDE) {
                add(altitude)
            }
        }.toTypedArray()

    private fun <T : LatLngAlt> List<T>.asArrayOfDoubleArray() =
        map { it.asDoubleArray() }.toTypedArray()
}
