package pl.norririo.galmelia.routesOnMap.selectedRoute

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.core.color.IntegerColor
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute

/** A pinned route picked on the map, in its colour, with the point tapped (null when picked by id). */
data class SelectedRoute(val route: PinnedRoute, val color: IntegerColor, val clickPoint: LatLng?) {
    val routeId get() = route.routeType.loadGalmeliaRouteIdOrNull()
}
