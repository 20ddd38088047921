package pl.norririo.library.baseEntity

/**
 * An item that lists can tell apart by identity (equalsById) as well as by content (equals).
 */
interface IdentifiableEntity {
    fun equalsById(other: IdentifiableEntity): Boolean
}
