/*
 * Serves as a base for GPX parsing strategies. It sends start-element, end-element, text and CDATA
 * reader events to abstract handlers, and any other event type just continues. It records the
 * local name of the latest start or end tag for subclasses, and gives them exact tag-name checks
 * plus parsers for time and elevation text.
 */
package pl.norririo.library.routeFormats.document.gpx.read.strategy.base

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.XmlEvent
import nl.adaptivity.xmlutil.XmlReader
import nl.adaptivity.xmlutil.attributes

internal abstract class GpxEventHandlerStrategyAdapter : GpxEventHandlerStrategy {

    /**
     * This is empty until the first start or end element. Because end elements also set it, after
     * a closing tag it holds that closed tag's name.
     */
    private var mutableCurrentTagName: String = ""

    protected val currentTagName get() = mutableCurrentTagName

    override fun onEvent(
        eventType: EventType,
        reader: XmlReader
    ): GpxEventHandlerStrategy.Result =
        when (eventType) {
            EventType.START_ELEMENT ->
                processStartElement(
                    attributes = reader.attributes.apply { mutableCurrentTagName = reader.localName }
                )
            EventType.END_ELEMENT -> {
                mutableCurrentTagName = reader.localName
                processEndElement()
            }
            EventType.TEXT -> processText(reader.text)
            EventType.CDSECT -> processText(reader.text)
            else -> GpxEventHandlerStrategy.Result.Continue
        }

    /**
     * The text is parsed as an instant with its UTC designator or offset, or else as a date-time
     * without offset taken as UTC; any parse failure gives null instead of throwing.
     */
    protected fun processTimeText(text: String): Instant? =
        runCatching { Instant.parse(text) }.getOrNull() ?: runCatching {
            // This is the fallback for text with no zone designator, which Instant.parse rejects.
            // That text is read as a local date-time and treated as UTC.
            text
                .toLocalDateTime()
                .toInstant(TimeZone.UTC)
        }.getOrNull()

    /**
     * Text that is not numeric gives null instead of throwing.
     */
    protected fun processElevationText(text: String) =
        text.toDoubleOrNull()

    /**
     * These checks compare the local name exactly and are case-sensitive.
     */
    protected fun String.isTrackpoint(): Boolean = this == "trkpt"

    protected fun String.isTrack(): Boolean = this == "trk"

    protected fun String.isElevation(): Boolean = this == "ele"

    protected fun String.isTrackSegment(): Boolean = this == "trkseg"

    protected fun String.isTime(): Boolean = this == "time"

    protected fun String.isWaypoint(): Boolean = this == "wpt"

    protected fun String.isMetadata(): Boolean = this == "metadata"

    protected fun String.isOrigin(): Boolean = this == "origin"

    protected abstract fun processStartElement(attributes: Array<out XmlEvent.Attribute>): GpxEventHandlerStrategy.Result

    protected abstract fun processEndElement(): GpxEventHandlerStrategy.Result

    protected abstract fun processText(text: String): GpxEventHandlerStrategy.Result
}
