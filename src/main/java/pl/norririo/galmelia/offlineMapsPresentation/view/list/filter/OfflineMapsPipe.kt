/*
 * Base for filter steps, where each subclass supplies a tag and a list transformation; equality
 * and hash use only the tag.
 */
package pl.norririo.galmelia.offlineMapsPresentation.view.list.filter

abstract class OfflineMapsPipe {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineMapsPipe) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }

    abstract val tag: String
    abstract fun passThrough(elements: List<OfflineMapFilterElement>): List<OfflineMapFilterElement>
}
