package pl.norririo.galmelia.core.architecture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import pl.norririo.library.architecture.result.ViewResult

/**
 * A state model that runs in a scope its owner gives (a view model's scope): each result sent
 * folds into the view state at once.
 */
abstract class AndroidStateModel<State : Any, Result : ViewResult<State>, Event : Any>(
    scope: CoroutineScope,
    initialState: State
) {
    val modelScope: CoroutineScope = scope

    private val mutableViewState = MutableStateFlow(initialState)
    val viewState: StateFlow<State> = mutableViewState

    fun sendResult(result: Result) {
        mutableViewState.update { result.toViewState(it) }
    }
}
