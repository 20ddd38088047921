/*
 * Reads a KML stream with a pull parser and collects each coordinates element as its own list of
 * points.
 */
package pl.norririo.library.androidUtilsLibrary.files

import android.util.Xml
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Reads the coordinates of a KML file: one list of points for each coordinates element.
 */
class KmlReader(private val inputStream: InputStream) {

    fun read(): List<List<LatLngAlt>> {
        val parser = Xml.newPullParser()
        // Namespaces are off, so a prefixed tag arrives as "kml:coordinates"; substringAfter(':')
        // cuts the prefix and keeps a name with no colon whole.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(inputStream, null)
        val shapes = mutableListOf<List<LatLngAlt>>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            if (event == XmlPullParser.START_TAG && parser.name.substringAfter(':') == "coordinates") {
                val points = parseCoordinates(parser.nextText())
                // Elements with no readable point are skipped, so the result holds no empty lists.
                if (points.isNotEmpty()) shapes.add(points)
            }
            event = parser.next()
        }
        return shapes
    }

    /**
     * KML writes each point as "longitude,latitude[,altitude]", points split by whitespace.
     */
    private fun parseCoordinates(text: String): List<LatLngAlt> =
        text.trim().split("\\s+".toRegex()).mapNotNull { tuple ->
            val values = tuple.split(',').mapNotNull { it.trim().toDoubleOrNull() }
            // A tuple with fewer than two numbers is dropped: "19.94,50.06,210" gives latitude
            // 50.06, longitude 19.94, altitude 210, and "19.94,50.06" gives altitude 0.0.
            if (values.size < 2) null
            else BaseLatLngAlt(values[1], values[0], values.getOrElse(2) { 0.0 })
        }
}
