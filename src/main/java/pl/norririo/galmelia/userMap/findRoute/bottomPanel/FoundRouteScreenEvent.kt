package pl.norririo.galmelia.userMap.findRoute.bottomPanel

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLngAlt
import routing.core.profile.RoutingProfile

/** What the user does on the found-route panel. */
sealed class FoundRouteScreenEvent {
    /** Another of the found routes (by its routing profile) is picked. */
    data class ChangeType(val type: RoutingProfile) : FoundRouteScreenEvent()

    /** The route is drawn with its surfaces (checked) or plainly. */
    data class OnSurfaceCheckBoxClick(val isChecked: Boolean) : FoundRouteScreenEvent()

    /** The route is drawn with its way types (checked) or plainly. */
    data class OnCarTrafficCheckBoxClick(val isChecked: Boolean) : FoundRouteScreenEvent()

    /** A PRO-only metric was asked for. */
    object ShowProMessage : FoundRouteScreenEvent()

    /** The camera goes back to the whole route. */
    data class RecenterCamera(
        val elevations: List<LatLngAlt>,
        val specification: FindRouteSpecification,
    ) : FoundRouteScreenEvent()

    object CloseScreen : FoundRouteScreenEvent()
}
