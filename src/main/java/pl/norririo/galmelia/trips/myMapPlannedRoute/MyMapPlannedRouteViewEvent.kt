/*
 * Lists every event the planned-route map view can be sent. These cover route edits and removal,
 * showing and hiding the char maker, the find-route panel, the edit and style dialogs, download
 * and navigation outcomes, sharing, the pro message and camera centring.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import java.util.UUID

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

import routing.core.profile.RoutingProfile

/**
 * Because the class is sealed, a when expression over it must cover every subclass, so adding an
 * event forces each such consumer to handle it.
 */
sealed class MyMapPlannedRouteViewEvent {
    data class MoveRoute(val id: PlannedRouteId) : MyMapPlannedRouteViewEvent()
    /**
     * Each data object has exactly one instance, so these events carry no data and compare equal
     * to themselves.
     */
    data object RouteEditionSaved : MyMapPlannedRouteViewEvent()
    data object RouteRemoved : MyMapPlannedRouteViewEvent()
    /**
     * ShowCharMaker, OpenFindRoutePanel, RouteTooFar and StartNavigation are plain classes, so two
     * of them with identical fields still compare unequal. The data classes compare by value.
     */
    class ShowCharMaker(
        val position: LatLngAlt,
        val distance: Distance,
        val surface: RouteTraitDTO?,
        val carTraffic: RouteTraitDTO?,
    ) : MyMapPlannedRouteViewEvent()

    data object HideCharMaker : MyMapPlannedRouteViewEvent()
    /**
     * This event takes the route id as a raw UUID, whereas MoveRoute takes a PlannedRouteId.
     */
    class OpenFindRoutePanel(
        val specification: FindRouteSpecification,
        val plannedRouteId: UUID,
        val plannedRouteType: RoutingProfile,
    ) : MyMapPlannedRouteViewEvent()

    data class OpenEditDialog(
        val name: String,
        val description: String,
        val color: Color,
        val traceType: RouteOnMapTraceType,
    ) : MyMapPlannedRouteViewEvent()

    data class OpenStyleDialog(val color: Color, val type: RouteOnMapTraceType) :
        MyMapPlannedRouteViewEvent()

    class RouteTooFar(val position: LatLng) : MyMapPlannedRouteViewEvent()
    data object ShowDownloadingRoute : MyMapPlannedRouteViewEvent()
    data object DownloadingRouteError : MyMapPlannedRouteViewEvent()
    class StartNavigation(
        val navigation: RouteForNavigation,
        val routingProfile: RoutingProfile,
        val navigationConfiguration: NavigationConfiguration,
    ) : MyMapPlannedRouteViewEvent()

    data object NavigationError : MyMapPlannedRouteViewEvent()
    data class ShareRoute(val routeUrl: String, val routeName: String) : MyMapPlannedRouteViewEvent()
    data object ShowProMessage : MyMapPlannedRouteViewEvent()
    data class CenterCamera(val trace: List<LatLng>) : MyMapPlannedRouteViewEvent()
}
