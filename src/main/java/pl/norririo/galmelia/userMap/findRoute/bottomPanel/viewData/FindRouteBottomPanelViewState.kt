/*
 * Holds immutable state for the find-route bottom panel; its defaults describe a hidden, idle
 * panel with no routes and the foot profile selected. selectedRoute is recomputed from foundRoutes
 * on every read rather than stored.
 */
package pl.norririo.galmelia.userMap.findRoute.bottomPanel.viewData

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResponseV3DTO

data class FindRouteBottomPanelViewState(
    val showPanel: Boolean = false,
    val showLoading: Boolean = false,
    val showError: Boolean = false,
    val showSuccess: Boolean = false,
    val isPro: Boolean = false,
    val showRouteOnMapMode: ShowRouteOnMapMode = ShowRouteOnMapMode.Default,
    val selectedType: RoutingProfile = RoutingProfile.FOOT,
    val foundRoutes: List<RoutingResponseV3DTO> = emptyList(),
    val routeSpecification: FindRouteSpecification? = null,
    val foundRouteType: FoundRouteType = FoundRouteType.ToSave,
    val simpleSelectedRoutePath: List<LatLngAlt>? = null
) {

    val selectedRoute: RoutingResponseV3DTO?
        get() =
            foundRoutes.firstOrNull {
                // A route whose type string fails to parse never matches; the first route with the
                // selected profile wins, and if none matches the result is null.
                RoutingProfile.fromStringOrNull(it.type) == selectedType
            }
}
