package pl.norririo.library.mvvm.architecture.liveData

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import pl.norririo.library.lifecycledObject.ClearLifecycledObject
import pl.norririo.library.lifecycledObject.LifecycledObject

/**
 * Observes the values, skipping nulls.
 */
fun <T> LiveData<T>.observeSkipNull(lifecycleOwner: LifecycleOwner, onValue: (T) -> Unit) {
    observe(lifecycleOwner) { value ->
        if (value != null) onValue(value)
    }
}

/**
 * Observes one-time events: each event is handed over once, then it is consumed.
 */
fun <T> LiveData<out LifecycledObject<T>>.observeEvent(lifecycleOwner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(lifecycleOwner) { lifecycledObject ->
        lifecycledObject?.getObject()?.let(onEvent)
    }
}

fun <T> MutableLiveData<LifecycledObject<T>>.postEvent(event: T) {
    postValue(ClearLifecycledObject(event))
}

@JvmName("postEventTo")
fun <T> postEvent(liveData: MutableLiveData<LifecycledObject<T>>, event: T) {
    liveData.postEvent(event)
}

/**
 * Folds every value of source into the current state (initialValue until one is set).
 */
fun <Result, MappedSource> MediatorLiveData<Result>.scanMap(
    initialValue: Result,
    source: LiveData<MappedSource>,
    function: (accumulator: Result, value: MappedSource) -> Result
) {
    addSource(source) { sourceValue ->
        val currentValue: Result = value ?: initialValue
        value = function(currentValue, sourceValue)
    }
}
