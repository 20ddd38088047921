/*
 * Turns a list of points into one GPX document string with a single track and a single segment.
 * Both functions write the same header, escaped track name and closing tags. Between them, a loop
 * emits one trkpt per point with its elevation, and the timestamped variant also adds a time
 * element. Plain appends and Formatter writes go into the same StringBuilder, so they interleave
 * in call order.
 */
package pl.norririo.galmelia.tripsCommon.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Formatter
import java.util.Locale
import java.util.TimeZone

import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.LatLngAltTimestamp

object PointsToGpxConverter {

    fun create(points: List<LatLngAlt>, name: String): String {
        val stringBuilder = StringBuilder()
        // Locale.US keeps a dot as the decimal separator, so 52.5 prints as 52.500000 whatever the
        // device locale.
        val formatter = Formatter(stringBuilder, Locale.US)

        stringBuilder.append(GpxTags.XML_VERSION)
        formatter.format(GpxTags.GPX_TAG, GpxTags.OSM_CREATOR_INFO)

        stringBuilder.append(GpxTags.GPX_TAG_TRACK)
        formatter.format(GpxTags.GPX_TAG_TRACK_NAME, name.escapeXml())

        stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT)

        // An empty list still produces a complete document with an empty trkseg.
        for (point in points) {
            formatter.format(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT, point.latitude, point.longitude)
            formatter.format(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT_ELE, point.altitude)
            stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT_CLOSE)
        }

        stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT_CLOSE)
        stringBuilder.append(GpxTags.GPX_TAG_TRACK_CLOSE)
        stringBuilder.append(GpxTags.GPX_TAG_CLOSE)

        return stringBuilder.toString()
    }


    fun createWithTimestamps(
        points: List<LatLngAltTimestamp>,
        name: String
    ): String {
        // Written to whole seconds in UTC, so milliseconds are dropped. Each call gets its own
        // instance, and no instance is shared between threads.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val stringBuilder = StringBuilder()
        val formatter = Formatter(stringBuilder, Locale.US)


        stringBuilder.append(GpxTags.XML_VERSION)
        formatter.format(GpxTags.GPX_TAG, GpxTags.OSM_CREATOR_INFO)

        stringBuilder.append(GpxTags.GPX_TAG_TRACK)
        formatter.format(GpxTags.GPX_TAG_TRACK_NAME, name.escapeXml())

        stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT)

        for (point in points) {
            formatter.format(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT, point.latitude, point.longitude)
            formatter.format(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT_ELE, point.altitude)
            formatter.format(
                GpxTags.GPX_TAG_TRACK_SEGMENT_POINT_TIME,
                dateFormat.format(Date(point.timestamp.inWholeMilliseconds))
            )
            stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT_POINT_CLOSE)
        }

        stringBuilder.append(GpxTags.GPX_TAG_TRACK_SEGMENT_CLOSE)
        stringBuilder.append(GpxTags.GPX_TAG_TRACK_CLOSE)
        stringBuilder.append(GpxTags.GPX_TAG_CLOSE)

        return stringBuilder.toString()
    }

    /**
     * "&" is replaced first so the entities added by the later replacements are not escaped again.
     * For example, "a<b" becomes "a&lt;b" rather than "a&amp;lt;b". Only these three characters
     * are replaced.
     */
    private fun String.escapeXml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
