/*
 * Records the values passed to collector in a list held by IsolateState. After
 * sizeShouldNotIncrease, add raises an error for a value that would take the size past the limit.
 */
package pl.norririo.library.kotlinTestUtils.architecture.observer

import co.touchlab.stately.isolate.IsolateState

class CollectionTestObserver<T> : TestObserver<T> {

    private var limit: Int? = null

    private val cacheList = IsolateState { ArrayList<T>() }
    override val observedValues: ArrayList<T> get() = cacheList.access { it }

    val collector: (T) -> Unit = this::add

    fun add(t: T) {
        limit?.let {
            if(observedValues.size + 1 > it) error("Called add with object $t for test observer blocked to size $it")
        }
        observedValues += t
    }

    override fun toString(): String {
        return observedValues.toMutableList().toString()
    }

    fun sizeShouldNotIncrease(over: Int? = null) {
        // Null sets the limit to 0, so any later add errors. The limit caps the total size: with 2
        // values and over = 2, the next add fails since 3 > 2.
        limit = over ?: 0
    }
}
