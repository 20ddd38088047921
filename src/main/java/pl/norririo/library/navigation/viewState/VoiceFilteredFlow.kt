/*
 * A Flow that, on each collection, collects the upstream event flow through a
 * VoiceFilterCollector, so voice and sound events are dropped while voice is disabled and all
 * other events pass unchanged.
 */
package pl.norririo.library.navigation.viewState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.navigationEngine.viewModel.viewData.NavigationViewEvent

internal class VoiceFilteredFlow(
    private val upstream: Flow<NavigationViewEvent>,
    private val model: AppNavigationViewModel
) : Flow<NavigationViewEvent> {

    override suspend fun collect(collector: FlowCollector<NavigationViewEvent>) {
        upstream.collect(VoiceFilterCollector(collector, model))
    }
}
