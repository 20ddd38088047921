/*
 * Passes navigation events on to a downstream collector, but drops voice assistant messages and
 * sounds while the view model's current state has voice disabled.
 */
package pl.norririo.library.navigation.viewState

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewEvent

internal class VoiceFilterCollector(
    private val collector: FlowCollector<NavigationViewEvent>,
    private val model: AppNavigationViewModel
) : FlowCollector<NavigationViewEvent> {

    override suspend fun emit(value: NavigationViewEvent) {
        when (value) {
            is NavigationViewEvent.VoiceAssistantMessage, is NavigationViewEvent.PlaySound -> {
                // Read for each event from the latest state value, so a voice toggle applies from
                // the next message onward.
                if (model.stateFlow.value.isVoiceEnabled) {
                    collector.emit(value)
                }
            }

            else -> collector.emit(value)
        }
    }
}
