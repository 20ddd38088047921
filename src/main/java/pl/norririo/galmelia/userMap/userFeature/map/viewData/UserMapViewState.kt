/*
 * Holds everything the main map screen draws as one immutable value and works out where along a
 * route a touch landed. The state carries the pinned, selected and found routes, the clouds,
 * points, tiles and navigation state. The derived properties combine or rename those fields, and
 * the touch helpers measure a route trace against a touched point through the trace's closest
 * segment. Being a data class, it changes by copy and compares field by field.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

import kotlinx.datetime.Instant
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecificationSketch
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestSegment
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.presentationUtils.photo.Photo
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.mapEngine.tile.MapTileType
import pl.norririo.galmelia.map.mapSettings.ActiveMap
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack
import pl.norririo.galmelia.routesOnMap.selectedRoute.SelectedRoute
import pl.norririo.galmelia.shared.dto.RouteTraitDTO
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * What the main map draws. The starting state is the plain map with no cloud, selection or route
 * shown; UserMapResult changes it.
 */
data class UserMapViewState(
    val mapState: MapState = MapState.Default,
    val isSketchMode: Boolean = false,
    val isNavigating: Boolean = false,
    val isUserPro: Boolean = false,
    val longClickCloudViewState: LongClickCloudViewState = LongClickCloudViewState(),
    val myPointCloudViewState: MyPointCloudViewState = MyPointCloudViewState.HideCloud,
    val foundPoiViewState: FoundPoiViewState = FoundPoiViewState.HideFoundPoi,
    val selectedRouteCloudViewState: SelectedRouteCloudViewState = SelectedRouteCloudViewState.HideCloud,
    val charMarkerPosition: LatLngAlt? = null,
    val selectedRoutes: List<SelectedRoute>? = null,
    val plannedRoutes: List<PinnedRoute> = emptyList(),
    val communityRoutes: List<PinnedRoute> = emptyList(),
    val myPoints: List<MyMapPoint> = emptyList(),
    val selectedPlannedRoute: PlannedRouteDetailDTO? = null,
    val showBoundingBoxAroundSelectedPlannedRoute: ShowRouteOnMapMode = ShowRouteOnMapMode.Default,
    val selectedFoundRoute: RoutingResultV3DTO? = null,
    val showBoundingBoxAroundSelectedFoundRoute: ShowRouteOnMapMode = ShowRouteOnMapMode.Default,
    val sketch: FindRouteSpecificationSketch? = null,
    val tileType: MapTileType? = null,
    val is3dLayerEnabled: Boolean = false,
    val activeMap: ActiveMap? = null,
    val userPhoto: Photo? = null,
    val navigationViewState: AppNavigationViewState? = null,
    val mapCameraChangeTimestamp: Instant? = null,
    val recordingTrack: RecordingTrack? = null,
    val wayTypesEnabled: Boolean = false,
) {
    /** The planned and community routes pinned to the map. */
    val myMapRoutes: List<PinnedRoute> get() = plannedRoutes + communityRoutes

    /** In sketch mode the selected route stays drawn but without its highlight. */
    val selectedRouteInvisible: Boolean get() = isSketchMode

    // These five getters return constructor fields unchanged under a second name each. They hold
    // no logic, so changing a field changes its alias too.
    val foundRoute: RoutingResultV3DTO? get() = selectedFoundRoute
    val foundRouteMapMode: ShowRouteOnMapMode get() = showBoundingBoxAroundSelectedFoundRoute
    val plannedRouteDetail: PlannedRouteDetailDTO? get() = selectedPlannedRoute
    val plannedRouteMapMode: ShowRouteOnMapMode get() = showBoundingBoxAroundSelectedPlannedRoute
    val chartMarker: LatLngAlt? get() = charMarkerPosition

    /** Distance along [trace] from its start to [touchedPosition]; null without a trace. */
    fun findDistanceToTouchedPosition(trace: List<LatLngAlt>?, touchedPosition: LatLngAlt): Distance? {
        // Null and empty traces both give null. A non-empty trace with no closest segment gets
        // zero metres on the next line.
        if (trace.isNullOrEmpty()) return null
        val segment = trace.findClosestSegment(touchedPosition) ?: return 0.meters
        var meters = 0.0
        // Adds the legs between consecutive trace points from index 0 up to segment.index, then
        // the straight distance from segment.start to the touch. With the touch on the segment at
        // index 2, this is trace[0] to trace[1], plus trace[1] to trace[2], plus segment.start to
        // the touch.
        for (i in 0 until segment.index) meters += trace[i].distanceToPoint(trace[i + 1]).inMeters
        return (meters + segment.start.distanceToPoint(touchedPosition).inMeters).meters
    }

    // Both public finders share findTouchedTrait and differ only in which trait list the caller
    // passes.
    fun findTouchedSurface(trace: List<LatLngAlt>?, touchedPosition: LatLngAlt, surfaces: List<RouteTraitDTO>?) =
        findTouchedTrait(trace, touchedPosition, surfaces)

    fun findTouchedWayType(trace: List<LatLngAlt>?, touchedPosition: LatLngAlt, wayTypes: List<RouteTraitDTO>?) =
        findTouchedTrait(trace, touchedPosition, wayTypes)

    /** The trait covering the trace point where the touched segment starts. */
    private fun findTouchedTrait(
        trace: List<LatLngAlt>?,
        touchedPosition: LatLngAlt,
        traits: List<RouteTraitDTO>?
    ): RouteTraitDTO? {
        if (trace.isNullOrEmpty() || traits.isNullOrEmpty()) return null
        // Without a closest segment the index falls back to 0, so the trait covering the first
        // trace point is returned.
        val index = trace.findClosestSegment(touchedPosition)?.index ?: 0
        // Traits with no indexes are skipped before contains is asked. If several traits cover the
        // index, the first in the list wins.
        return traits.firstOrNull { it.onIndexes.isNotEmpty() && it.contains(index) }
    }
}
