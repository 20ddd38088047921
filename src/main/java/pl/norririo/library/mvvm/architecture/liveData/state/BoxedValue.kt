package pl.norririo.library.mvvm.architecture.liveData.state

/**
 * Holds a state whose value can be swapped without a LiveData notification.
 */
class BoxedValue<T>(private var value: T) {

    fun get(): T = value

    fun change(newValue: T) {
        value = newValue
    }

    override fun toString(): String = "BoxedValue($value)"
}
