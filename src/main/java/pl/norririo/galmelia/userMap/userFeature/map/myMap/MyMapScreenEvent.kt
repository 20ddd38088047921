/*
 * Models the closed set of events this map screen can emit as one sealed hierarchy, so an
 * exhaustive when over it must handle every case. Events without a payload are data objects:
 * single instances with a readable toString. Events carrying ids, bounds, positions or text are
 * data classes, so equality and hashing depend on all their fields.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagId

/**
 * Sealed, so subclasses can only be declared in this package and module, and adding one breaks
 * every exhaustive when that lacks a branch for it.
 */
sealed class MyMapScreenEvent {
    data object RefreshMap : MyMapScreenEvent()
    data object OpenMapPlanner : MyMapScreenEvent()
    data object AddNewMyPlace : MyMapScreenEvent()
    data object ShowVisibilityMode : MyMapScreenEvent()
    data object ShowDeleteMode : MyMapScreenEvent()
    data object ShowNormalMode : MyMapScreenEvent()

    data object SelectCommunityRoutes : MyMapScreenEvent()
    data object HideAllItems : MyMapScreenEvent()
    data object ShowAllItems : MyMapScreenEvent()
    data object SelectMyPlaces : MyMapScreenEvent()
    data object SelectPlannedRoutes : MyMapScreenEvent()

    data class OpenCommunityRoute(
        val routeId: CommunityRouteId
    ) : MyMapScreenEvent()

    /**
     * Unlike OpenCommunityRoute, this also carries MapBounds, and the bounds take part in equals,
     * so the same route with different bounds gives two unequal events.
     */
    data class OpenCommunityRoutePrev(
        val routeId: CommunityRouteId,
        val bounds: MapBounds,
    ) : MyMapScreenEvent()

    data class OpenPlannedRoutePrev(
        val routeId: PlannedRouteId,
        val bounds: MapBounds,
    ) : MyMapScreenEvent()

    /**
     * Name and position travel with the id, and all three count toward equality.
     */
    data class OpenPlacePrev(
        val pointId: MyMapPointId,
        val name: String,
        val position: LatLng,
    ) : MyMapScreenEvent()

    data class ShowCommunityRoute(
        val routeId: CommunityRouteId
    ) : MyMapScreenEvent()

    data class HideCommunityRoute(
        val routeId: CommunityRouteId
    ) : MyMapScreenEvent()

    data class SelectTag(
        val tagId: MapElementTagId
    ) : MyMapScreenEvent()

    data class DeselectTag(
        val tagId: MapElementTagId
    ) : MyMapScreenEvent()

    data class OpenPlannedRoute(
        val routeId: PlannedRouteId
    ) : MyMapScreenEvent()

    data class ShowPlannedRoute(
        val routeId: PlannedRouteId
    ) : MyMapScreenEvent()

    data class HidePlannedRoute(
        val routeId: PlannedRouteId
    ) : MyMapScreenEvent()

    data class OpenPlace(
        val pointId: MyMapPointId
    ) : MyMapScreenEvent()

    /**
     * The property is placeId here but pointId in OpenPlace and OpenPlacePrev, so callers using
     * named arguments must match each variant.
     */
    data class ShowPlace(
        val placeId: MyMapPointId
    ) : MyMapScreenEvent()

    data class DeletePlace(
        val placeId: MyMapPointId
    ) : MyMapScreenEvent()

    data class DeletePlannedRoute(
        val routeId: PlannedRouteId
    ) : MyMapScreenEvent()

    data class DeleteCommunityRoute(
        val routeId: CommunityRouteId
    ) : MyMapScreenEvent()

    data class HidePlace(
        val placeId: MyMapPointId
    ) : MyMapScreenEvent()

    /**
     * userId and userLogin are independent fields; nothing here checks that they belong to the
     * same user.
     */
    data class OpenUserProfile(
        val userId: Int,
        val userLogin: String
    ) : MyMapScreenEvent()

    /**
     * mapId is nullable, so null is a valid payload and a handler must cover it as well as a
     * concrete MyMapId.
     */
    data class ChangeMap(
        val mapId: MyMapId?,
    ) : MyMapScreenEvent()

    data object CloseScreen : MyMapScreenEvent()
    data object EditMap : MyMapScreenEvent()
    data object AddNewMyMap : MyMapScreenEvent()
    data object ShowTutorial : MyMapScreenEvent()
    data object ShowSearch : MyMapScreenEvent()
    data object HideSearch : MyMapScreenEvent()

    data object ShareMap : MyMapScreenEvent()

    /**
     * Carries the whole current text rather than a change, and two events with the same text are
     * equal.
     */
    data class ChangeSearchText(
        val text: String
    ) : MyMapScreenEvent()

    data object ClearSearchText : MyMapScreenEvent()

    data object OpenAllMaps : MyMapScreenEvent()

    /**
     * Each tutorial hint has its own object, so dismissing one is a distinct event from dismissing
     * any other.
     */
    data object HidePullToRefreshTutorial : MyMapScreenEvent()
    data object HideWorksOfflineTutorial : MyMapScreenEvent()
    data object HideSwipeLeftTutorial : MyMapScreenEvent()
    data object HideSwipeRightTutorial : MyMapScreenEvent()
    data object OpenMapSearch : MyMapScreenEvent()

    data object ChangeSortType : MyMapScreenEvent()
}
