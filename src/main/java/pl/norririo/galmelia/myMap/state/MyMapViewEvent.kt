/*
 * Defines the closed set of events for the my-map view. Cases with no payload are singleton data
 * objects, while cases that carry ids, names, positions, bounds or a URL are data classes, so
 * equal payloads give equal events.
 */
package pl.norririo.galmelia.myMap.state

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId

/**
 * Every subclass is declared here because the class is sealed, so a when over MyMapViewEvent can
 * be exhaustive without an else branch. Adding a case forces each such when to handle it.
 */
sealed class MyMapViewEvent {
    data object OpenMyMapList : MyMapViewEvent()
    data object SignInToAddPlaces : MyMapViewEvent()
    data object BuyProToAddMorePlaces : MyMapViewEvent()
    data object ShowBuyProMessage : MyMapViewEvent()
    data object OpenAddNewPlaceScreen : MyMapViewEvent()
    data object OpenAddNewMapDialog : MyMapViewEvent()
    data object ShowAllItems : MyMapViewEvent()
    data object HideAllItems : MyMapViewEvent()
    data class SelectPlace(val placeId: MyMapPointId, val name: String, val position: LatLng) : MyMapViewEvent()
    data class CommunityRouteDeleted(val routeId: CommunityRouteId) : MyMapViewEvent()
    /**
     * Both route selections carry MapBounds along with the route id.
     */
    data class SelectCommunityRoute(val routeId: CommunityRouteId, val mapBounds: MapBounds) : MyMapViewEvent()
    data class SelectPlannedRoute(val routeId: PlannedRouteId, val mapBounds: MapBounds) : MyMapViewEvent()
    data class PlaceDeleted(val pointId: MyMapPointId) : MyMapViewEvent()
    data class PlannedRouteDeleted(val routeId: PlannedRouteId) : MyMapViewEvent()
    data class ShareMyMap(val url: String, val name: String) : MyMapViewEvent()
    data object MyMapUpToDate : MyMapViewEvent()
    data object MyMapAdded : MyMapViewEvent()
    /**
     * myMapId is nullable, so null is a valid payload that handlers must cover.
     */
    data class OpenEditDialog(val myMapId: MyMapId?) : MyMapViewEvent()
    data object SortedAlphabetically : MyMapViewEvent()
    data object SortedByAddDate : MyMapViewEvent()
}
