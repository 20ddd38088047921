/*
 * Keeps a screen's state in a StateFlow and changes it only through results. A coroutine started
 * at construction collects each result sent to the result flow, folds it into the current state
 * with toViewState, then passes it to resultListener and newResult. Events go through a separate
 * EventFlow that replays recent events to new readers. Because the result flow has no replay, a
 * result sent while nothing collects it is lost.
 */
package pl.norririo.library.architecture.model

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull
import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.core.architecture.EventFlow

abstract class StateModel<State: Any, Result : ViewResult<State>, Event: Any>(defaultState: State) : Model() {

    companion object {
        /**
         * Read once per model when its event flow is built, so changing it affects only models
         * created afterwards.
         */
        var eventReplayCache = 25
    }

    protected val mutableStateFlow = MutableStateFlow(defaultState)

    val stateFlow: StateFlow<State> = mutableStateFlow

    protected val mutableEventChannel = EventFlow<Event>(replay = eventReplayCache)
    val eventFlow = mutableEventChannel.asFlow()

    /** The events [handles] accepts, for a model whose events two readers share between them. */
    fun eventFlow(handles: (Event) -> Boolean) = mutableEventChannel.asFlow(handles)

    protected val mutableResultFlow = MutableSharedFlow<Result>()
    val resultFlow: SharedFlow<Result> = mutableResultFlow

    var resultListener: ((Result) -> Unit)? = null

    init {
        // Forwards every emitted result to the listener and to newResult.
        launch {
            mutableResultFlow.mapNotNull { it }.collect { result ->
                mutableStateFlow.value = result.toViewState(mutableStateFlow.value)
                resultListener?.invoke(result)
                newResult(result)
            }
        }
    }

    @Deprecated("Intuitive method", ReplaceWith("sendResult"))
    protected fun emitResult(result: Result) {
        launch {
            mutableResultFlow.emit(result)
        }
    }

    @Deprecated("Intuitive method", ReplaceWith("sendEvent"))
    fun emitEvent(event: Event) {
        launch {
            mutableEventChannel.emitEvent(event)
        }
    }

    /**
     * Subclasses override this to react to each result after the state has changed.
     */
    protected open fun newResult(result: Result) {}

    /**
     * The result flow has no buffer, so this can suspend until the collector in init has received
     * the result.
     */
    suspend fun sendResult(result: Result) {
        mutableResultFlow.emit(result)
    }

    suspend fun sendEvent(event: Event) {
        mutableEventChannel.emitEvent(event)
    }
}
