/*
 * Converts one GPX point element, a trkpt or wpt, into a LatLngAltTimestamp. It reads the lat and
 * lon attributes and the first ele and time descendants, and looks each one up lazily, once per
 * instance.
 */
package pl.norririo.library.routeFormats.document.gpx

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.w3c.dom.Node
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.LatLngAltTimestamp

public class GpxPointNode(private val node: Node) {
    private val elevationNode by lazy { node.asElement().getElementsByTagName("ele").toIterable().firstOrNull() }
    private val timeNode by lazy { node.asElement().getElementsByTagName("time").toIterable().firstOrNull() }
    private val attrMap by lazy { node.attributes.toMap() }

    fun toLatLngAlt(): LatLngAltTimestamp {
        // A missing or non-numeric ele falls back to UNKNOWN_ALTITUDE rather than failing.
        val elevation = elevationNode?.textContent?.toDoubleOrNull() ?: LatLngAlt.UNKNOWN_ALTITUDE
        val time = timeNode?.textContent?.let { text ->
            // A time with a zone suffix is parsed as an instant; one without a suffix is taken
            // as UTC.
            val instant = runCatching { Instant.parse(text) }
                .getOrElse { _ -> LocalDateTime.parse(text).toInstant(TimeZone.UTC) }
            // For example, 2021-05-01T10:00:00Z becomes its epoch milliseconds as a Duration, and
            // any sub-millisecond part is dropped; text that neither parser accepts throws.
            instant
                .toEpochMilliseconds()
                .toDuration(DurationUnit.MILLISECONDS)
        } ?: LatLngAltTimestamp.UNKNOWN_DURATION
        // Unlike elevation, coordinates are required: a missing attribute throws
        // IllegalArgumentException, and a non-numeric one throws NumberFormatException.
        val latitude = attrMap["lat"]?.toDouble() ?: throw IllegalArgumentException()
        val longitude = attrMap["lon"]?.toDouble() ?: throw IllegalArgumentException()
        return LatLngAltTimestamp.create(
            latitude = latitude,
            longitude = longitude,
            altitude = elevation,
            timestamp = time,
        )
    }
}
