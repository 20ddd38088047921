/*
 * Declares the calls that the fragments on the main map screen make on their host. These calls
 * select or clear a route or place, open detail, list and add screens, start route search and
 * navigation, and report idle map bounds. The interface holds only the contract, so what each call
 * does depends on the implementer.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import android.os.Bundle
import java.util.UUID
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import routing.core.profile.RoutingProfile

/**
 * What the main map screen offers the fragments it hosts (my map, planned route and point
 * detail, the map itself); the host activity implements it.
 */
interface UserMapPort {

    /**
     * Takes the same pair of arguments as UserMapViewModel.selectRoute, which marks the route
     * selected and moves the camera to these bounds.
     */
    fun selectRoute(route: PinnedRouteId, mapBounds: MapBounds)

    fun selectPlace(placeId: MyMapPointId, name: String, position: LatLng)

    fun deselectRouteOrPoint()

    fun openPlannedRoute(uuid: UUID)

    fun openMyPoint(myPointId: MyMapPointId)

    fun openAddNewMyPoint(bundle: Bundle)

    fun openMyMapList()

    fun showFindRoutePanelWithUserLocation()

    fun showSearchRoutes()

    /**
     * The name may be null when the point has no known name.
     */
    fun findRouteToPoint(position: LatLng, name: String?)

    fun showNavigation(
        routeNavigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        navigationConfiguration: NavigationConfiguration
    )

    fun updatePlannedRoute(specification: FindRouteSpecification, id: UUID, type: RoutingProfile?)

    fun startWithModifiers(modifiers: StartModifiers)

    fun releaseNavigationScreenSettings()

    fun showPlannedRouteCreatedSnackbar(uuid: UUID)

    fun showPlannedRouteUpdatedSnackbar(uuid: UUID)

    /**
     * Takes the bounds the map shows once it stops moving, the same kind of value
     * UserMapViewModel.currentMapBounds holds.
     */
    fun onMapIdle(bounds: MapBounds)
}
