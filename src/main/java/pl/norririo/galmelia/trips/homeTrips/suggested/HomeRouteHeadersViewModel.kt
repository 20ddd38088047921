/*
 * Loads route headers for a home widget into a StateFlow of HomeTripsViewState. load runs only
 * while there is no success and no load in progress, whereas retry and every signal from the
 * shared RouteRefreshRepository reload unconditionally. Each reload cancels the one before it, so
 * only the newest result reaches the state.
 */
package pl.norririo.galmelia.trips.homeTrips.suggested

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.location.locations.Locations
import pl.norririo.galmelia.trips.homeTrips.data.HomeTripsViewState
import pl.norririo.galmelia.trips.search.result.RouteListRow
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository

/**
 * Loads one home widget's route headers, near the user's last known position when there is one.
 */
open class HomeRouteHeadersViewModel(
    private val routeHeaderRepository: RouteHeaderRepository,
    private val location: Locations,
    routeRefreshRepository: RouteRefreshRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow(HomeTripsViewState())
    val stateFlow: StateFlow<HomeTripsViewState> = mutableState.asStateFlow()
    private var loadJob: Job? = null

    init {
        // Collects for the view model's whole life, and a refresh reloads even over a successful
        // list.
        routeRefreshRepository.observeRefreshRoute().onEach { reload() }.launchIn(viewModelScope)
    }

    /** Loads once; a widget shown again keeps what was loaded, unless the load failed. */
    fun load() {
        val state = mutableState.value
        // Skips while a load is running or after one has succeeded. After a failure, the next call
        // loads again.
        if (loadJob?.isActive == true || state.showSuccess) return
        reload()
    }

    fun retry() = reload()

    private fun reload() {
        // Cancelling keeps a slower earlier request from writing its result over a newer one.
        loadJob?.cancel()
        // Rows from before stay in the state while loading.
        mutableState.value = mutableState.value.copy(showLoading = true, showError = false, showSuccess = false)
        loadJob = viewModelScope.launch {
            // Only a cached or saved position is read here; no new fix is requested.
            val position = location.getLastCachedOrSavedSuccessfulLocation()?.location?.position
            // With a position, the headers are requested near it; without one, the repository's
            // call without a position is used.
            val result = if (position != null) {
                routeHeaderRepository.getRouteHeaders(position)
            } else {
                routeHeaderRepository.getRouteHeaders()
            }
            // A success replaces the whole state, which clears any earlier error and no-internet
            // flag. A failure keeps the old rows and records whether the cause was a lack of
            // internet.
            result.onSuccess { headers ->
                mutableState.value = HomeTripsViewState(showSuccess = true, routeRows = headers.map(::RouteListRow))
            }.onFailure { error ->
                mutableState.value = mutableState.value.copy(
                    showLoading = false,
                    showError = true,
                    noInternetError = error is HttpError.NoInternet,
                )
            }
        }
    }
}
