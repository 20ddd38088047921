/*
 * Bridges the navigation view and its host. Close requests become true events on two event
 * streams, and the view state lives in a state flow that starts from a default NavigationViewState
 * and is replaced only through setState.
 */
package pl.norririo.library.navigation.serviceController

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewState
import pl.norririo.galmelia.core.architecture.EventFlow

internal class AppNavigationViewController : NavigationViewController {

    private val mutableCloseServiceResult = EventFlow<Boolean>()
    override val closeServiceResult: Flow<Boolean> = mutableCloseServiceResult.asFlow()

    private val mutableCloseNavigationResult = EventFlow<Boolean>()
    override val closeNavigationResult: Flow<Boolean> = mutableCloseNavigationResult.asFlow()

    private val mutableStateFlow: MutableStateFlow<NavigationViewState> =
        MutableStateFlow(NavigationViewState())

    override val stateFlow: StateFlow<NavigationViewState> = mutableStateFlow

    /**
     * Launches in GlobalScope so callers need not suspend; the call returns before the event is
     * emitted, and the coroutine is not tied to any screen's lifetime.
     */
    override fun closeService() {
        GlobalScope.launch {
            mutableCloseServiceResult.emitEvent(true)
        }
    }

    override fun closeNavigation() {
        GlobalScope.launch {
            mutableCloseNavigationResult.emitEvent(true)
        }
    }

    /**
     * A StateFlow skips a value equal to the current one, so setting an equal state gives
     * collectors no update.
     */
    override suspend fun setState(state: NavigationViewState) {
        mutableStateFlow.emit(state)
    }
}
