/*
 * Extensions for LiveData holding BoxedValue: reading the unwrapped value, storing or posting a
 * new box (which notifies observers), updating the current box through change without dispatch,
 * folding a source into a mediator, and observing unwrapped values.
 */
package pl.norririo.library.mvvm.architecture.liveData.state

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull

/**
 * Null while no box has been set yet.
 */
val <T> LiveData<BoxedValue<T>>.currentValue: T?
    get() = this.value?.get()

fun <T> MutableLiveData<BoxedValue<T>>.setState(newValue: T) {
    // Uses setValue, so it must run on the main thread; postState is for other threads, and
    // several posts before dispatch deliver only the last.
    this.value = BoxedValue(newValue)
}

fun <T> MutableLiveData<BoxedValue<T>>.postState(newValue: T) {
    this.postValue(BoxedValue(newValue))
}

// Replaces the boxed value in place, so observers are not notified.
fun <T> MutableLiveData<BoxedValue<T>>.changeWithoutNotifing(
    newValue: T
) {
    this.value?.change(newValue)
}

fun <Result, MappedSource> MediatorLiveData<BoxedValue<Result>>.stateScanMap(
    initialValue: Result,
    source: LiveData<MappedSource>,
    function: (accumulator: Result, value: MappedSource) -> Result
) {
    // Each emission folds into the current unwrapped value, or into initialValue while empty;
    // summing from 0 with emissions 2 then 3 stores 2, then 5.
    addSource(source) { resultValue ->
        val currentValue: Result = currentValue ?: initialValue
        val newValue = function(currentValue, resultValue)
        this.value = BoxedValue(newValue)
    }
}

// Like stateScanMap, but updates the boxed value in place without notifying observers.
fun <Result, MappedSource> MediatorLiveData<BoxedValue<Result>>.stateSilentScanMap(
    initialValue: Result,
    source: LiveData<MappedSource>,
    function: (accumulator: Result, value: MappedSource) -> Result
) {
    addSource(source) { resultValue ->
        val currentValue: Result = currentValue ?: initialValue
        val newValue: Result = function(currentValue, resultValue)
        // With no box yet, nothing is kept, so every emission restarts from initialValue.
        this.value?.change(newValue)
    }
}

fun <T> LiveData<BoxedValue<T>>.observeStateSkipNull(
    lifecycleOwner: LifecycleOwner,
    onValue: (T) -> Unit
) {
    this.map { it.get() }.observeSkipNull(lifecycleOwner, onValue)
}
