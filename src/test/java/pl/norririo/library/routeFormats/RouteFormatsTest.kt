/*
 * Feeds GPX and WKT text to the format readers and checks the shapes, points and properties they
 * return. GpxDocumentReader2 turns a GPX string into a document of metadata properties and shapes,
 * and tryToConvert is expected to give null on broken input. WktShapeReader turns one WKT string
 * into a Shape, which is then read through the asBounds and getPoints extensions.
 */
package pl.norririo.library.routeFormats

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.routeFormats.document.gpx.GpxDocumentReader2
import pl.norririo.library.routeFormats.shape.Shape
import pl.norririo.library.routeFormats.shape.extensions.asBounds
import pl.norririo.library.routeFormats.shape.extensions.getPoints
import pl.norririo.library.routeFormats.shape.wkt.WktShapeReader

class RouteFormatsTest {

    /**
     * Shared fixture: a named metadata block, a waypoint written before two tracks, a first track
     * whose second point has no ele, and a second track marked with origin polygon.
     */
    private val gpx = """
        <?xml version="1.0" encoding="UTF-8"?>
        <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1">
          <metadata><name>Morning ride</name></metadata>
          <wpt lat="50.1" lon="19.9"><ele>210.5</ele><name>Spring</name></wpt>
          <trk><name>Track</name>
            <trkseg>
              <trkpt lat="50.0" lon="19.0"><ele>200</ele><time>2024-03-05T07:00:00</time></trkpt>
              <trkpt lat="50.001" lon="19.001"><time>2024-03-05T07:00:10</time></trkpt>
            </trkseg>
          </trk>
          <trk><origin>polygon</origin>
            <trkseg><trkpt lat="1" lon="2"/><trkpt lat="3" lon="4"/><trkpt lat="5" lon="6"/></trkseg>
          </trk>
        </gpx>
    """.trimIndent()

    @Test
    fun readsGpxTracksWaypointsAndMetadata() {
        val document = GpxDocumentReader2().convert(gpx)

        assertEquals("Morning ride", document.properties["name"]?.value)
        // Two trk elements and one wpt make three shapes, and the asserts below expect the tracks
        // first and the waypoint last, although the wpt comes first in the text.
        assertEquals(3, document.shapes.size)

        val line = document.shapes[0] as Shape.Line
        assertEquals(2, line.points.size)
        assertEquals(200.0, line.points[0].altitude, 1e-9)
        // The second trkpt has no ele element, so its altitude is expected to be the
        // UNKNOWN_ALTITUDE marker rather than zero.
        assertEquals(LatLngAlt.UNKNOWN_ALTITUDE, line.points[1].altitude, 1e-9)
        // 07:00:10 minus 07:00:00 gives 10 000 ms, and neither time has a zone suffix.
        assertEquals(10_000.milliseconds, line.points[1].timestamp - line.points[0].timestamp)

        // The second trk carries origin polygon and is expected back as a Polygon, not a Line.
        assertTrue(document.shapes[1] is Shape.Polygon)

        val waypoint = document.shapes[2] as Shape.Point
        assertEquals(19.9, waypoint.point.longitude, 1e-9)
        assertEquals("Spring", waypoint.properties["name"]?.value)
    }

    @Test
    fun readsGpxTimesWithAUtcSuffix() {
        val document = GpxDocumentReader2().convert(
            "<gpx><trk><trkseg><trkpt lat=\"50\" lon=\"19\"><time>2024-03-05T07:00:00Z</time></trkpt></trkseg></trk></gpx>"
        )
        val point = (document.shapes[0] as Shape.Line).points[0]
        assertEquals(Instant.parse("2024-03-05T07:00:00Z").toEpochMilliseconds().milliseconds, point.timestamp)
    }

    @Test
    fun readsGpxTextAsTheCharactersGivenWhateverItsDeclaredEncoding() {
        val document = GpxDocumentReader2().convert(
            "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><gpx><metadata><name>Kościeliska</name></metadata></gpx>"
        )
        assertEquals("Kościeliska", document.properties["name"]?.value)
    }

    @Test
    fun brokenGpxIsRefused() {
        // The trkpt has lon but no lat, and tryToConvert is expected to return null rather than
        // throw.
        assertNull(GpxDocumentReader2().tryToConvert("<gpx><trk><trkseg><trkpt lon=\"1\"/></trkseg></trk></gpx>"))
    }

    @Test
    fun readsWktWithLongitudeFirst() {
        val reader = WktShapeReader()
        val line = reader.convertToShape("LINESTRING (30 10, 10 30, 40 40)") as Shape.Line
        // WKT pairs are x y, so "30 10" gives longitude 30 and latitude 10.
        assertEquals(10.0, line.points[0].latitude, 1e-9)
        assertEquals(30.0, line.points[0].longitude, 1e-9)

        val polygon = reader.convertToShape("POLYGON ((35 10, 45 45, 15 40, 10 20, 35 10), (20 30, 35 35, 30 20, 20 30))") as Shape.Polygon
        // The outer ring keeps all five pairs, including the closing repeat of 35 10, and the
        // second ring becomes the one interior polygon.
        assertEquals(5, polygon.points.size)
        assertEquals(1, polygon.interiorPolygons.size)
        val bounds = polygon.asBounds()!!
        // Outer latitudes 10, 45, 40, 20, 10 give a south edge of 10, and longitudes 35, 45, 15,
        // 10, 35 give an east edge of 45.
        assertEquals(10.0, bounds.southWestLatLngAlt.latitude, 1e-9)
        assertEquals(45.0, bounds.northEastLatLngAlt.longitude, 1e-9)

        val multiline = reader.convertToShape("MULTILINESTRING ((10 10, 20 20), (40 40, 30 30, 40 20))")
        // getPoints joins both lines: 2 + 3 = 5 points.
        assertEquals(5, multiline.getPoints().size)
    }
}
