package pl.norririo.galmelia.tripsCommon.util

import java.util.TimeZone
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.library.routeFormats.document.gpx.GpxDocumentReader2
import pl.norririo.library.routeFormats.shape.Shape

class PointsToGpxConverterTest {

    private val time = Instant.parse("2024-03-05T07:00:00Z").toEpochMilliseconds().milliseconds
    private val timedPoints = listOf(LatLngAltTimestamp.create(50.0, 19.0, 200.0, time))

    @Test
    fun aTimedTrackReadsBackAtItsTimesOnAPhoneOutsideUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Warsaw"))
        val gpx = try { PointsToGpxConverter.createWithTimestamps(timedPoints, "Ride") } finally { TimeZone.setDefault(zone) }

        val point = (GpxDocumentReader2().convert(gpx).shapes[0] as Shape.Line).points[0]
        assertEquals(time, point.timestamp)
    }

}
