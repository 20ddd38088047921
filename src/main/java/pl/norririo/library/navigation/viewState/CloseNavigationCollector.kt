/*
 * Reacts to every emitted Boolean, true or false alike, by closing the navigation model and then
 * sending a CloseNavigation event.
 */
package pl.norririo.library.navigation.viewState

import kotlinx.coroutines.flow.FlowCollector

internal class CloseNavigationCollector(private val model: AppNavigationViewModel) :
    FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        with(model) {
            closeNavigationModel()
            sendEvent(AppNavigationEvent.CloseNavigation)
        }
    }
}
