/*
 * Holds the immutable state of the planned-route map screen, which the view results build. It
 * answers lookups about the route near the user or near a touched point, and each lookup returns
 * null until a route detail is loaded.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.units.distance.Distance
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode

data class MyMapPlannedRouteViewState(
    val isLoading: Boolean = true,
    val isSuccess: Boolean = false,
    val isError: Boolean = false,
    val detail: PlannedRouteDetailDTO? = null,
    val userLocation: LatLng? = null,
    val showRouteOnMapMode: ShowRouteOnMapMode = ShowRouteOnMapMode.Default,
    val currentScreen: Screen = Screen.Info,
    val touchedPosition: LatLngAlt? = null,
    val isPro: Boolean = false
) {
    /**
     * Measures from the first trace point to the user, and gives null when either one is missing;
     * first() throws on an empty trace.
     */
    fun getDistanceFromUser(): Distance? =
        if (userLocation == null || detail == null) null
        else detail.trace.first().distanceToPoint(userLocation)


    /**
     * Snaps the position to its closest trace segment, then returns the first surface whose range,
     * from its first to its last onIndexes entry, holds that segment's index. For example,
     * onIndexes [3, 7] covers segment 5.
     */
    fun findSurfaceForPosition(position: LatLng): RouteTraitDTO? =
        if (detail == null) null else
            detail.trace.findClosestSegment(position)
                ?.let { segment ->
                    detail.surfaces.find { segment.index in it.onIndexes.first()..it.onIndexes.last() }
                }

    /**
     * Does the same lookup as findSurfaceForPosition, but over carTraffic.
     */
    fun findCarTrafficForPosition(position: LatLng): RouteTraitDTO? =
        if (detail == null) null
        else
            detail.trace.findClosestSegment(position)
                ?.let { segment ->
                    detail.carTraffic.find { segment.index in it.onIndexes.first()..it.onIndexes.last() }
                }
}
