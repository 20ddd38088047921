package pl.norririo.galmelia.trips.homeTrips.data

import pl.norririo.galmelia.trips.search.result.RouteListRow

/** What a home route widget shows. */
data class HomeTripsViewState(
    val showLoading: Boolean = false,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val noInternetError: Boolean = false,
    val routeRows: List<RouteListRow> = emptyList(),
)
