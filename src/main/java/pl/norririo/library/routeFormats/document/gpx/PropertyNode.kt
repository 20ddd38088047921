/*
 * Turns the direct child nodes of a DOM node into a name-to-text map for
 * Property.createProperties. Children with blank text, including whitespace-only text nodes, are
 * skipped.
 */
package pl.norririo.library.routeFormats.document.gpx

import org.w3c.dom.Node
import pl.norririo.library.routeFormats.property.Property

public class PropertyNode(private val documentElement: Node) {

    fun getProperties(vararg properties: String): Map<String, Property> =
        documentElement.childNodes.toIterable()
            .filter { it.nodeName in properties }
            .filter { !it.textContent.isBlank() }
            .associate { it.nodeName to it.textContent }
            .let { Property.createProperties(it) }

    /**
     * When two children share a name, associate keeps the last child's text.
     */
    fun toProperties(): Map<String, Property> =
        documentElement.childNodes.toIterable()
            .filter { !it.textContent.isBlank() }
            .associate { it.nodeName to it.textContent }
            .let { Property.createProperties(it) }
}
