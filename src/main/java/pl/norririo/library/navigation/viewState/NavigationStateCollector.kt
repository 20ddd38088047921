/*
 * Passes each navigation engine state to AppNavigationViewModel. It hands the state to the model's
 * navigationController, logs it, and then sends an UpdateEngineViewState result.
 */
package pl.norririo.library.navigation.viewState

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.navigation.logs.NavigationViewLogger
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewState

/**
 * Collector for NavigationView state, used in AppNavigationViewModel
 * */
internal class NavigationStateCollector(private val model: AppNavigationViewModel) :
    FlowCollector<NavigationViewState> {

    override suspend fun emit(value: NavigationViewState) {

        with(model) {
            navigationController.setState(value)
            NavigationViewLogger.sendLog("new navigation state: ${value.state}")
            // The state, route and location are taken from the same emitted value, so the reducer
            // replaces all three together.
            sendResult(
                result = AppNavigationViewResult.UpdateEngineViewState(
                    state = value.state,
                    routeForNavigation = value.routeForNavigation,
                    locationState = value.locationState
                )
            )
        }
    }
}
