package pl.norririo.library.lifecycledObject

/**
 * A value handed over once: getObject returns it and marks it used, peekObject only looks.
 */
interface LifecycledObject<T> {
    fun getObject(): T?

    fun peekObject(): T?
}
