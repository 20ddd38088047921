/*
 * Checks two properties of PointsToGpxConverter by reading its output back. A timed track is
 * written while the default zone is not UTC, and GpxDocumentReader2 must return the same instants.
 * A name holding XML special characters must come back unchanged from both create and
 * createWithTimestamps when parsed with the JDK DOM parser.
 */
package pl.norririo.galmelia.tripsCommon.util

import java.io.StringReader
import java.util.TimeZone
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.xml.sax.InputSource
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.library.routeFormats.document.gpx.GpxDocumentReader2
import pl.norririo.library.routeFormats.shape.Shape

class PointsToGpxConverterTest {

    /**
     * The instant becomes a Duration since the epoch, which is the timestamp form
     * LatLngAltTimestamp.create takes here.
     */
    private val time = Instant.parse("2024-03-05T07:00:00Z").toEpochMilliseconds().milliseconds
    private val timedPoints = listOf(LatLngAltTimestamp.create(50.0, 19.0, 200.0, time))

    @Test
    fun aTimedTrackReadsBackAtItsTimesOnAPhoneOutsideUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"))
        // The zone changes only around the conversion, and finally restores it even if the
        // conversion throws, so later tests keep their own zone.
        val gpx = try { PointsToGpxConverter.createWithTimestamps(timedPoints, "Ride") } finally { TimeZone.setDefault(zone) }

        // The cast fails unless the first shape read back is a line.
        val point = (GpxDocumentReader2().convert(gpx).shapes[0] as Shape.Line).points[0]
        assertEquals(time, point.timestamp)
    }

    @Test
    fun aRouteNameWithAnAmpersandOrBracketsReadsBackAsGiven() {
        val name = "Hills & lakes <loop>"
        listOf(
            PointsToGpxConverter.create(listOf(LatLngAlt.create(50.0, 19.0, 200.0)), name),
            PointsToGpxConverter.createWithTimestamps(timedPoints, name),
        ).forEach { gpx ->
            val document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(InputSource(StringReader(gpx)))
            // An unescaped & or < would make this parse throw, and escaped characters come back as
            // the original text.
            assertEquals(name, document.getElementsByTagName("name").item(0).textContent)
        }
    }
}
