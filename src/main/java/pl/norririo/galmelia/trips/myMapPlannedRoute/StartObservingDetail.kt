/*
 * Subscribes the view model to one planned route's detail stream and maps each update to a view
 * result: loading first, success after camera preparation, or error for a null detail, a failure,
 * or missing inputs.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.PlannedRouteLoadScheme
import java.util.UUID

suspend fun MyMapPlannedRouteViewModel.startObservingDetail(
    scheme: PlannedRouteLoadScheme?,
    uuid: UUID?
) {
    // If either input is missing, the error is emitted in viewModelScope and observeJob is left as
    // it was.
    if (scheme == null || uuid == null) {
        viewModelScope.launch {
            viewResult.emit(MyMapPlannedRouteViewResult.ShowError)
        }
        return
    }
    isCameraInitialized = false
    // Cancelling first keeps only one route stream feeding viewResult.
    observeJob?.cancel()
    observeJob = scheme
        .observeRoute(uuid)
        .map { detail ->
            if (detail == null) {
                MyMapPlannedRouteViewResult.ShowError
            } else {
                prepareCamera(detail.trace)
                MyMapPlannedRouteViewResult.ShowSuccess(detail)
            }
        }
        .onStart {
            viewResult.emit(MyMapPlannedRouteViewResult.ShowLoadingAndClearState)
        }
        .catch {
            viewResult.emit(MyMapPlannedRouteViewResult.ShowError)
        }
        .onEach {
            viewResult.emit(it)
        }
        .launchIn(viewModelScope)
}
