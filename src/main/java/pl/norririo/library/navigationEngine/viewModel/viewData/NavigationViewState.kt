package pl.norririo.library.navigationEngine.viewModel.viewData

import pl.norririo.library.location.state.LocationState
import pl.norririo.library.navigationEngine.NavigationState
import pl.norririo.library.navigationEngine.model.RouteForNavigation

/** Where the user is on the route being navigated: no state until the first position. */
data class NavigationViewState(
    val state: NavigationState? = null,
    val routeForNavigation: RouteForNavigation? = null,
    val locationState: LocationState = LocationState.NoLocation,
)
