/*
 * Reads a GPX string into a Document of timestamped points. The JDK DOM parser parses the text,
 * the children of the metadata element become document properties, and GpxShapeReader turns tracks
 * and waypoints into shapes. convert is the entry point and reports any failure as
 * IllegalArgumentException; tryToConvert calls it and returns null instead.
 */
package pl.norririo.library.routeFormats.document.gpx

import java.io.StringReader
import org.xml.sax.InputSource
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import pl.norririo.library.latLngAlt.LatLngAltTimestamp
import pl.norririo.library.routeFormats.document.Document
import pl.norririo.library.routeFormats.document.DocumentReader
import pl.norririo.library.routeFormats.property.Property
import pl.norririo.library.routeFormats.shape.Shape

public class GpxDocumentReader2 : DocumentReader<LatLngAltTimestamp> {

    override fun convert(string: String): Document<LatLngAltTimestamp> =
        try {
            val (properties, shapes) = doConvert(string)
            Document(properties, shapes)
        } catch (t: Throwable) {
            t.printStackTrace()
            throw IllegalArgumentException(t.message, t)
        }

    /**
     * Because convert rethrows every failure, this yields null for any input that fails to parse
     * or convert.
     */
    override fun tryToConvert(string: String): Document<LatLngAltTimestamp>? =
        runCatching {
            convert(string)
        }.getOrNull()

    private fun doConvert(string: String): Pair<Map<String, Property>, List<Shape<LatLngAltTimestamp>>> {
        val dbFactory: DocumentBuilderFactory = DocumentBuilderFactory.newInstance()
        // Keep external entities and DTDs out of parsed documents; parsers lacking a feature ignore it
        runCatching { dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false) }
        runCatching { dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false) }
        runCatching { dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
        val dBuilder: DocumentBuilder = dbFactory.newDocumentBuilder()
        // The string reaches the parser as characters, so no declared encoding is applied to it; a
        // leading byte order mark, which a character stream does not skip, is dropped.
        val inputStream = InputSource(StringReader(string.removePrefix("\uFEFF")))
        val doc = dBuilder.parse(inputStream)
        // Properties come from the first metadata element anywhere below the root, in document
        // order; a file without one yields an empty map.
        val metadataProperties = doc.getMetadataProperties()

        val gpxShapeReader = GpxShapeReader(doc)

        val fromTracks = gpxShapeReader.readFromTracks()
        val fromWaypoints = gpxShapeReader.readFromWaypoints()

        // Track shapes come first, followed by one Point per waypoint, each group in document
        // order.
        return metadataProperties to (fromTracks + fromWaypoints)
    }

    private fun org.w3c.dom.Document.getMetadataProperties(): Map<String, Property> {
        val metadata = documentElement.getElementsByTagName("metadata")
            .let { metadata -> if (metadata.length > 0) metadata.item(0) else null }
            ?: return emptyMap()
        return PropertyNode(metadata).toProperties()
    }
}
