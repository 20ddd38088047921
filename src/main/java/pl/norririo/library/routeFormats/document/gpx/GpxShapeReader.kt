/*
 * Builds shapes from a parsed GPX DOM. Each trk becomes one shape made from its trkseg lists of
 * trkpt points, and each wpt becomes a Point that carries its child elements as properties. A
 * track's optional origin element decides whether its segments are read back as polygons or as
 * lines.
 */
package pl.norririo.library.routeFormats.document.gpx

import org.w3c.dom.Document
import org.w3c.dom.Node
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.library.routeFormats.document.gpx.write.shape.GpxTrackOrigin
import pl.norririo.library.routeFormats.shape.Shape

public class GpxShapeReader(val doc: Document) {
    fun readFromTracks(): List<Shape<LatLngAltTimestamp>> {
        return doc
            .documentElement
            .getElementsByTagName("trk")
            .toIterable()
            .getLinesFromSegments()
            .map { it.asShape() }
    }

    fun readFromWaypoints(): List<Shape<LatLngAltTimestamp>> {
        return doc
            .documentElement
            .getElementsByTagName("wpt")
            .toIterable()
            .map { createPointFromWaypoint(it) }
    }

    private fun Pair<List<List<LatLngAltTimestamp>>, GpxTrackOrigin?>.asShape(): Shape<LatLngAltTimestamp> {
        val origin = second
        // Some examples: a polygon origin with three segments keeps only the first segment as the
        // outer ring; no origin and one segment gives a Line; no origin and zero or two segments
        // gives a Multiline, which is empty in the zero case.
        val isSingle = first.size == 1
        return when {
            origin == GpxTrackOrigin.Polygon -> Shape.Polygon(first.firstOrNull().orEmpty(), emptyList())
            origin == GpxTrackOrigin.Multipolygon -> Shape.Multipolygon(polygons = first.map { Shape.Polygon(it, emptyList()) })
            isSingle -> Shape.Line(first.firstOrNull().orEmpty())
            else -> Shape.Multiline(first.map { Shape.Line(it) })
        }
    }

    private fun Iterable<Node>.getLinesFromSegments(): List<Pair<List<List<LatLngAltTimestamp>>, GpxTrackOrigin?>> {
        return map { track ->
            track.asElement()
                .getElementsByTagName("trkseg")
                .toIterable()
                .map { trackSegment -> trackSegment.getPointsFromSegment() } to track.getOrigin()
        }
    }

    private fun Node.getOrigin(): GpxTrackOrigin? {
        // The origin value is matched case-insensitively, so Polygon and POLYGON both select a
        // polygon; any other value, or no origin element, gives null.
        return when(asElement().getElementsByTagName("origin").firstValue()?.lowercase()) {
            "polygon" -> GpxTrackOrigin.Polygon
            "multipolygon" -> GpxTrackOrigin.Multipolygon
            else -> null
        }
    }

    private fun Node.getPointsFromSegment(): List<LatLngAltTimestamp> {
        return asElement()
            .getElementsByTagName("trkpt")
            .toIterable()
            .map { GpxPointNode(it).toLatLngAlt() }
    }

    private fun createPointFromWaypoint(node: Node): Shape<LatLngAltTimestamp> {
        val latLngAltTimestamp = GpxPointNode(node).toLatLngAlt()
        return Shape.Point(latLngAltTimestamp).apply {
            // These properties include every non-blank child, so ele and time appear here as well
            // as being read into the point.
            mutableProperties.putAll(PropertyNode(node).toProperties())
        }
    }
}
