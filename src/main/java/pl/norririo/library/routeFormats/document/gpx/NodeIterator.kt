package pl.norririo.library.routeFormats.document.gpx

import java.util.NoSuchElementException
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * An iterator over a collection. NodeIterator takes the NodeList which it iterates over during
 * construction.
 */
public class NodeIterator(val nodeList: NodeList) : Iterator<Node> {

    /** Index in NodeList used to track the current element of the iterator  */
    protected var index: Int = 0

    /**
     * Length is reread on every call rather than cached.
     */
    public override fun hasNext(): Boolean {
        return index < nodeList.length
    }

    /**
     * Past the end this throws, as the Iterator contract requires.
     */
    public override fun next(): Node {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        return nodeList.item(index++)
    }

    /**
     * This is not part of Kotlin's Iterator, and it always throws.
     */
    public fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
