/*
 * Reads XML attributes by local name, so any namespace prefix is ignored, and turns their values
 * into properties.
 */
package pl.norririo.library.routeFormats.document.gpx.read.extensions

import nl.adaptivity.xmlutil.XmlEvent
import pl.norririo.library.routeFormats.property.Property
import pl.norririo.library.routeFormats.property.asProperty

/**
 * Gives the value of the first attribute whose local name matches, or null if there is none.
 */
internal fun Array<out XmlEvent.Attribute>.find(key: String) =
    this.firstOrNull { it.localName == key }?.value

/**
 * If two attributes share a local name, associate keeps the last one.
 */
internal fun Array<out XmlEvent.Attribute>.asProperties(): Map<String, Property> =
    associate { it.localName to it.asProperty() }

internal fun XmlEvent.Attribute.asProperty(): Property =
    value.asProperty()
