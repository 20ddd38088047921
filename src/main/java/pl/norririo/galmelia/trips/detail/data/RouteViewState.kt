package pl.norririo.galmelia.trips.detail.data

import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint

/**
 * Immutable screen state whose defaults all form a valid initial state. Read
 * canBeRemovedFromGalmelia, not the private flag: it is computed at construction, so copy()
 * recomputes it whenever the flag or routeVisibility changes.
 */
data class RouteViewState(
    val isLoading: Boolean = false,
    val detailRoute: DetailRoute? = null,
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val isNoInternetConnection: Boolean = false,
    val canBeVisitedOnGalmeliaPl: Boolean = false,
    val canBeShared: Boolean = false,
    val canChangeRouteVisibility: Boolean = false,
    val routeVisibility: RouteVisibility = RouteVisibility.PUBLIC,
    val wayPoints: List<WayPoint> = emptyList(),
    val activeMap: ActiveMap? = null,
    val mapTileType: MapTileType? = null,
    val is3dLayerEnabled: Boolean = false,
    val isReversed: Boolean = false,
    val isSavedToPhone: Boolean = false,
    val canEditRoute: Boolean = false,
    private val canRemoveRouteFromGalmeliaPl: Boolean = false,
    val myPoints: List<MyMapPoint> = emptyList(),
    val userPhoto: Photo? = null
) {
    // Removal only makes sense for a route that still exists on the server
    val canBeRemovedFromGalmelia: Boolean = canRemoveRouteFromGalmeliaPl &&
        routeVisibility != RouteVisibility.NOT_EXISTS
}
