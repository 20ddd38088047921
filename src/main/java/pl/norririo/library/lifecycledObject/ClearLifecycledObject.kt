package pl.norririo.library.lifecycledObject

/**
 * Cleared on the first getObject: later calls return null, peekObject keeps returning null afterwards too.
 */
class ClearLifecycledObject<T>(private var value: T?) : LifecycledObject<T> {

    @Synchronized
    override fun getObject(): T? {
        val current = value
        value = null
        return current
    }

    @Synchronized
    override fun peekObject(): T? = value
}
