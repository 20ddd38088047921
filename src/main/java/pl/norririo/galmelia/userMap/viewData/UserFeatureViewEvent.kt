/*
 * Defines the closed set of one-shot events the user-map feature sends to its view: advertisements
 * to show, route search results and errors, navigation starts and map-point actions. Because the
 * class is sealed, a `when` over it can be exhaustive, so a new subtype must be handled by every
 * such consumer.
 */
package pl.norririo.galmelia.userMap.viewData

import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.galmelia.userMap.findRoute.error.FindRouteErrorType
import pl.norririo.galmelia.userMap.userFeature.advertisment.MapAdvertisement

import routing.core.profile.RoutingProfile
import routing.response.routing.v3.RoutingResponseV3DTO
import routing.response.routing.v3.RoutingResultV3DTO

sealed class UserFeatureViewEvent {

    class ShowAdvertisements(val mapAdvertisements: List<MapAdvertisement>) : UserFeatureViewEvent()

    class OnFindRouteMapClick(val position: LatLng, val name: String) : UserFeatureViewEvent()

    /**
     * Carries every found route response together with the specification and routing profile of
     * the search, so the receiver can match results to the request.
     */
    class RoutesFounded(
        val routes: List<RoutingResponseV3DTO>,
        val routeSpecification: FindRouteSpecification,
        val routeType: RoutingProfile,
    ) : UserFeatureViewEvent()

    class AddRouteBackToNavigationTrace(val foundRoute: RoutingResultV3DTO) : UserFeatureViewEvent()

    /**
     * navigationType is nullable, unlike routingProfile in StartNavigationAlt, so this start can
     * arrive without a known profile.
     */
    class StartNavigation(
        val foundRoute: RoutingResultV3DTO,
        val navigationType: RoutingProfile?,
    ) : UserFeatureViewEvent()

    class StartNavigationAlt(
        val navigation: RouteForNavigation,
        val routingProfile: RoutingProfile,
        val navigationConfiguration: NavigationConfiguration
    ) : UserFeatureViewEvent()

    class ErrorWhileSearchingForRoute(val findRouteError: FindRouteErrorType) : UserFeatureViewEvent()

    data object CannotFindAlternativeRoute : UserFeatureViewEvent()

    /**
     * NavigateBetween, NavigateTo and NavigateFrom share the same position-and-name shape; only
     * the subtype tells the receiver which role the point plays.
     */
    class NavigateBetween(val position: LatLng, val name: String) : UserFeatureViewEvent()

    class NavigateTo(val position: LatLng, val name: String) : UserFeatureViewEvent()

    class NavigateFrom(val position: LatLng, val name: String) : UserFeatureViewEvent()

    object OpenSettings : UserFeatureViewEvent()

    object ShowGalmeliaTileNotification : UserFeatureViewEvent()

    data object RouteTooShort: UserFeatureViewEvent()

}
