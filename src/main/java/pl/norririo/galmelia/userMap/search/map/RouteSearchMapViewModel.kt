package pl.norririo.galmelia.userMap.search.map

import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader

/** The trip search's routes as the map shows them: the found routes and the one selected. */
class RouteSearchMapViewModel : ViewModel() {

    data class State(
        val routes: List<RouteTrackHeader> = emptyList(),
        val selectedRoute: RouteTrackHeader? = null,
        val selectedIndex: Int? = null,
    )

    private val mutableState = MutableStateFlow(State())
    val state: StateFlow<State> = mutableState

    /** The map's visible area, where "search in this area" looks. */
    var currentMapBounds: MapBounds? = null

    /** Placeholders of pages not loaded yet are left out. */
    fun onRoutesLoaded(trips: PagedList<RouteTrackHeader>) {
        mutableState.value = mutableState.value.copy(routes = trips.filterNotNull())
    }

    fun onTraceSelected(routeHeader: RouteTrackHeader, currentIndex: Int) {
        mutableState.value = mutableState.value.copy(selectedRoute = routeHeader, selectedIndex = currentIndex)
    }

    fun onNoneTripsLoaded() {
        mutableState.value = State()
    }

    fun onResultClosed() {
        mutableState.value = State()
    }
}
