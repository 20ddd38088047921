/*
 * Wraps a DOM NodeList as an Iterable; every iterator call starts a fresh walk from index zero.
 */
package pl.norririo.library.routeFormats.document.gpx

import org.w3c.dom.Node
import org.w3c.dom.NodeList

public class IterableNodeList(
    private val nodeList: NodeList
) : Iterable<Node> {

    override fun iterator(): Iterator<Node> {
        return NodeIterator(nodeList)
    }
}
