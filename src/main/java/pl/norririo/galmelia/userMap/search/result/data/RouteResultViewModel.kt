/*
 * Holds the result list's state in a StateFlow that is replaced whole on each change, beside a
 * scroll request stream with no replay. onTripsLoaded swaps in a new list. The two loading calls
 * copy the current state and change only isLoading. clearResultList goes back to the empty
 * default.
 */
package pl.norririo.galmelia.userMap.search.result.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader

/** The list of the trip search's result screen: the found routes and whether they are still loading. */
class RouteResultViewModel : ViewModel() {

    data class State(
        val trips: PagedList<RouteTrackHeader>? = null,
        val isLoading: Boolean = false,
    )

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    /**
     * With no replay, a route emitted while nothing collects is lost. The one-slot buffer lets a
     * single request wait for a busy collector.
     */
    private val mutableScrollTo = MutableSharedFlow<RouteTrackHeader>(extraBufferCapacity = 1)
    /** A route the list scrolls to (one picked on the map). */
    val scrollTo: SharedFlow<RouteTrackHeader> = mutableScrollTo

    fun onTripsLoaded(trips: PagedList<RouteTrackHeader>, loadingSuccess: Boolean) {
        // The flag is the inverse of loadingSuccess: a failed load (false) keeps the list marked
        // as loading, with the new trips in place.
        mutableState.value = State(trips, isLoading = !loadingSuccess)
    }

    fun tripsLoadingProgress() {
        // The trips already shown stay in place; only the flag flips.
        mutableState.value = mutableState.value.copy(isLoading = true)
    }

    fun tripsLoadingSuccess() {
        mutableState.value = mutableState.value.copy(isLoading = false)
    }

    fun clearResultList() {
        // Resets both trips and isLoading, not only the list.
        mutableState.value = State()
    }

    fun scrollListToItem(routeTrackHeader: RouteTrackHeader) {
        // Emits in viewModelScope, so callers need not suspend even when the buffer is full.
        viewModelScope.launch { mutableScrollTo.emit(routeTrackHeader) }
    }
}
