package pl.norririo.library.routeFormats.document.gpx.read.strategy.base

import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.XmlReader

/**
 * Handles the events of a streamed GPX read, one at a time.
 */
interface GpxEventHandlerStrategy {
    fun onEvent(eventType: EventType, reader: XmlReader): Result

    sealed class Result {
        object Continue : Result()
    }
}
