/*
 * Contract for driving a navigation view. Close requests are exposed as Boolean flows, and the
 * view state is read from stateFlow and replaced through the suspending setState.
 */
package pl.norririo.library.navigation.serviceController

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewState

interface NavigationViewController {
    val closeServiceResult: Flow<Boolean>
    val closeNavigationResult: Flow<Boolean>
    val stateFlow: StateFlow<NavigationViewState>

    fun closeService()
    fun closeNavigation()

    suspend fun setState(state: NavigationViewState)
}
