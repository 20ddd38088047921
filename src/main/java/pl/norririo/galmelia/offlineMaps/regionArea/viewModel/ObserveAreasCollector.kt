/*
 * Relays each result from an areas-state flow to AreaMapViewModel. A success sends OnAreasLoaded
 * with the current session's login and pro flags. A failure emits the error-screen effect and then
 * sends an ErrorOccurred result. On the first success only, it launches selection of the given
 * region, if one was given, and then sets the view model's initLoadCalled flag so later emissions
 * skip that step.
 */
package pl.norririo.galmelia.offlineMaps.regionArea.viewModel

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.flow.FlowCollector
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionAreasState
import pl.norririo.galmelia.offlineMaps.regionArea.domain.RegionId

internal class ObserveAreasCollector(
    private val viewModel: AreaMapViewModel,
    private val regionId: RegionId?,
) : FlowCollector<Result<RegionAreasState, HttpError>> {
    override suspend fun emit(value: Result<RegionAreasState, HttpError>) {
        value.onSuccess { areasState ->
            viewModel.launch {
                with(viewModel) {
                    // The session is read inside the launched coroutine, so the flags come from
                    // when that coroutine runs.
                    val currentUserSession = currentUserStorage.currentUserSession
                    sendResult(
                        AreaMapViewResult.OnAreasLoaded(
                            areasState,
                            currentUserSession.isLoggedIn,
                            currentUserSession.isPro,
                        )
                    )
                }
            }
            // The requested region is selected only after the first successful load.
            if (!viewModel.initLoadCalled) {
                regionId?.let { id ->
                    viewModel.launch {
                        viewModel.selectArea(id)
                    }
                }
                // Set even when regionId is null, so no later success ever selects an area.
                viewModel.initLoadCalled = true
            }
        }
        value.onFailure { error ->
            viewModel.emitEvent(AreaMapViewEffect.ShowErrorScreen)
            viewModel.sendResult(
                AreaMapViewResult.ErrorOccurred(error)
            )
        }
    }
}
