/*
 * Wraps a StateModel under test and records every emission of its result, state and event flows in
 * three CollectionTestObserver instances, so tests can assert on them afterwards. Collection
 * starts in the constructor through coroutines launched on the given dispatcher. With the default
 * Unconfined dispatcher each collector begins running at once, before construction finishes.
 */
package pl.norririo.library.kotlinTestUtils.architecture.viewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import pl.norririo.library.architecture.model.Model
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.kotlinTestUtils.architecture.observer.CollectionTestObserver
import pl.norririo.library.kotlinTestUtils.architecture.observer.getLast

open class ViewModelUnderTest<State : Any, Result : ViewResult<State>, Event : Any, ViewModel: StateModel<State, Result, Event>>(
    val model: ViewModel,
    val enableLogging: Boolean = true,
    val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
) : Model() {

    val states = CollectionTestObserver<State>()
    val results = CollectionTestObserver<Result>()
    val events = CollectionTestObserver<Event>()

    init {
        println()
        println()
        // Only the state collector reads or sets this flag, so the first state received is logged
        // as initial and later ones as new.
        var wasFirstState = false
        launch(dispatcher) {
            model.resultFlow.collect {
                "New result $it".log()
                results.collector.invoke(it)
            }
        }
        launch(dispatcher) {
            model.stateFlow.collect {
                if (wasFirstState) {
                    "New state $it".log()
                } else {
                    "Initial state $it".log()
                    wasFirstState = true
                }
                states.add(it)
            }
        }
        launch(dispatcher) {
            model.eventFlow.collect {
                "New event $it".log()
                events.add(it)
            }
        }
    }

    fun lastState(): State {
        return states.getLast()
    }

    fun lastStateShould(tester: (State) -> Unit) {
        tester.invoke(lastState())
    }

    /**
     * Log lines are prefixed with the model's simple class name and are skipped entirely when
     * enableLogging is false.
     */
    internal fun String.log() {
        if (enableLogging.not()) return
        println("ViewModel ${model::class.simpleName}: $this")
    }
}
