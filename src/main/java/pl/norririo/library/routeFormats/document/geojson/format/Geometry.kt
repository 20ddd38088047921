/*
 * Typed GeoJSON geometry model. Each subclass's serial name is its GeoJSON type string, and the
 * coordinates nest one array level deeper for each grouping, from a single position up to
 * MultiPolygon.
 */
package pl.norririo.library.routeFormats.document.geojson.format

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GeoJSON geometries; positions are [longitude, latitude] or [longitude, latitude, altitude].
 */
@Serializable
sealed class Geometry {
    @Serializable
    @SerialName("Point")
    class Point(val coordinates: Array<Double>) : Geometry()

    @Serializable
    @SerialName("MultiPoint")
    class MultiPoint(val coordinates: Array<Array<Double>>) : Geometry()

    @Serializable
    @SerialName("LineString")
    class LineString(val coordinates: Array<Array<Double>>) : Geometry()

    @Serializable
    @SerialName("MultiLineString")
    class MultiLineString(val coordinates: Array<Array<Array<Double>>>) : Geometry()

    /**
     * Each inner list is one ring; by GeoJSON, the first ring is the outer boundary and the rest
     * are holes.
     */
    @Serializable
    @SerialName("Polygon")
    class Polygon(val coordinates: Array<Array<Array<Double>>>) : Geometry()

    @Serializable
    @SerialName("MultiPolygon")
    class Multipolygon(val coordinates: Array<Array<Array<Array<Double>>>>) : Geometry()

    /**
     * Holds whole geometries, so collections can nest inside collections.
     */
    @Serializable
    @SerialName("GeometryCollection")
    class GeometryCollection(val geometries: List<Geometry>) : Geometry()
}
