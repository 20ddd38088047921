package pl.norririo.library.mvvm.architecture.flow

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

fun <T> ReceiveChannel<T>.asFlow(): Flow<T> = consumeAsFlow()

/**
 * Folds every value of source into the state, starting from initialValue, and posts each new state.
 * Suspends while the source flows.
 */
suspend fun <State, Result> scanMapFlow(
    liveData: MutableLiveData<State>,
    initialValue: State,
    source: Flow<Result>,
    function: (accumulator: State, value: Result) -> State
) {
    var state = initialValue
    source.collect { result ->
        state = function(state, result)
        liveData.postValue(state)
    }
}
