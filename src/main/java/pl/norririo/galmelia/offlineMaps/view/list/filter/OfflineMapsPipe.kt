/*
 * Defines one filter step that maps a list of elements to a new list and is identified by its tag.
 */
package pl.norririo.galmelia.offlinemaps.view.list.filter

abstract class OfflineMapsPipe {
    abstract fun passThrough(elements: List<OfflineMapFilterElement>): List<OfflineMapFilterElement>
    abstract val tag: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OfflineMapsPipe) return false
        // Equality uses only tag, matching hashCode.
        if (tag != other.tag) return false
        return true
    }

    override fun hashCode(): Int {
        return tag.hashCode()
    }
}
