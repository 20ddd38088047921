/*
 * Small helpers that read W3C DOM attribute maps and node lists as Kotlin values.
 */
package pl.norririo.library.routeFormats.document.gpx

import org.w3c.dom.Element
import org.w3c.dom.NamedNodeMap
import org.w3c.dom.Node
import org.w3c.dom.NodeList

internal fun NamedNodeMap.toMap(): Map<String, String> {
    val result = mutableMapOf<String, String>()

    repeat(length) {
        val node = item(it)
        // Attributes that share a name overwrite each other, and the later one is kept.
        result[node.nodeName] = node.textContent
    }

    return result
}

internal fun Node.asElement() = this as Element

internal fun NodeList.toIterable() = IterableNodeList(this)

internal fun NodeList.firstValue() = getOrNull(0)?.textContent

/**
 * An index at or past length gives null without calling item, so firstValue returns null for an
 * empty list.
 */
internal fun NodeList.getOrNull(index: Int) = if (index < length) item(index) else null
