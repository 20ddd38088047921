/*
 * Compares the pro flag of each emitted CurrentUserSession with isUserPro in the view model's
 * current state. On a mismatch, it asks the repository to reload the areas state and then sends
 * ProStateChanged with the new flag.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserSession

internal class ObserveUserAccountCollector(
    private val viewModel: AreaMapViewModel,
) : FlowCollector<CurrentUserSession> {
    override suspend fun emit(value: CurrentUserSession) {
        // Areas are reloaded only when the pro state actually changed.
        if (value.isPro != viewModel.stateFlow.value.isUserPro) {
            viewModel.regionAreasRepository.reloadAreasState()
            viewModel.sendResult(
                AreaMapViewResult.ProStateChanged(value.isPro)
            )
        }
    }
}
