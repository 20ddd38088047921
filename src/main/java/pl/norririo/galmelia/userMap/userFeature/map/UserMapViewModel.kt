/*
 * Holds the main map's state and turns each UserMapResult into a new UserMapViewState through
 * send, while camera moves and screens to open go out through a separate event flow. On
 * construction it starts collectors in viewModelScope for the session, my map's places and routes
 * filtered by their visibility flags, a feature flag and the map settings. After that, the
 * screen's calls either reduce into state or emit events, and several calls do both, always
 * updating state first. The altitude and buttons sub-models share viewModelScope, and setMapState
 * fans out to both. Everything launched here is cancelled with viewModelScope when the view model
 * is cleared.
 */
package pl.norririo.galmelia.userMap.userFeature.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlinx.datetime.Clock
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecificationSketch
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.library.navigation.viewState.AppNavigationViewState
import pl.norririo.library.units.distance.Distance
import pl.norririo.mapEngine.marker.Marker
import pl.norririo.galmelia.communityRoute.CommunityRouteOnMap
import pl.norririo.galmelia.communityRoute.CommunityRouteOnMapProvider
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration
import pl.norririo.galmelia.coreAndroid.elevation.AltitudeRepository
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.coreAndroid.userAccount.canAddNewMyPoint
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.map.mapSettings.MapSettings
import pl.norririo.galmelia.myMap.state.MyMapStateRepository
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.onMap.PlannedRouteOnMapProvider
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.onMap.PointsOnMapProvider
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.recordTrackDomain.recordingController.RecordTrackController
import pl.norririo.galmelia.recordTrackDomain.recordingController.model.RecordingState
import pl.norririo.galmelia.routesOnMap.recordingTrack.RecordingTrack
import pl.norririo.galmelia.search.repository.GeocodingRepository
import pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription.ShowRouteOnMapMode
import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.tripsCommon.point.SimpleRoutePoint
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsDomain.communityRoutes.mapToRoute
import pl.norririo.galmelia.tripsDomain.plannedRoutes.mapToRoute
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRoute
import pl.norririo.galmelia.tripsDomain.pinnedRoute.PinnedRouteId
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.altitudePanel.MapAltitudeModel
import pl.norririo.galmelia.userMap.userFeature.map.mapButtons.UserMapButtonsModel
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapResult
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapViewEvent
import pl.norririo.galmelia.userMap.userFeature.map.viewData.UserMapViewState
import routing.response.routing.v3.RoutingResultV3DTO

/**
 * The main map's state: what is drawn (clouds, points, routes, the found and planned route) and
 * where the camera goes. The map's widgets read viewState; camera moves go out as viewEvent.
 */
class UserMapViewModel(
    private val mapSettings: MapSettings,
    permissions: SuspendPermissions,
    applicationConfiguration: ApplicationConfiguration,
    private val currentUserStorage: CurrentUserStorage,
    private val altitudeRepository: AltitudeRepository,
    private val myMapRepository: MyMapRepository,
    private val communityRouteStorage: CommunityRouteStorage,
    private val myMapStateRepository: MyMapStateRepository,
    recordTrackController: RecordTrackController,
    private val observeLocationListener: ObserveLocationListener,
    private val geocodingRepository: GeocodingRepository,
    private val myPointStorage: MyPointStorage,
    private val featureFlags: FeatureFlags,
    plannedRouteOnMapProvider: PlannedRouteOnMapProvider,
    communityRouteOnMapProvider: CommunityRouteOnMapProvider,
    pointsOnMapProvider: PointsOnMapProvider,
) : ViewModel() {

    /**
     * Every state change goes through send, which uses update, an atomic read-modify-write, so
     * results sent from concurrent coroutines are not lost.
     */
    private val mutableViewState = MutableStateFlow(UserMapViewState())
    val viewState: StateFlow<UserMapViewState> = mutableViewState

    /**
     * One-shot events such as camera moves are kept apart from state, so that an event is not
     * treated as a lasting value.
     */
    private val mutableViewEvent = EventFlow<UserMapViewEvent>()
    val viewEvent: Flow<UserMapViewEvent> = mutableViewEvent.asFlow()

    /**
     * Built with viewModelScope, so the panel's lookups stop when this view model is cleared.
     */
    internal val altitudeModel = MapAltitudeModel(
        viewModelScope, permissions, altitudeRepository, currentUserStorage, observeLocationListener
    )
    val buttonsModel = UserMapButtonsModel(viewModelScope, applicationConfiguration, recordTrackController)

    /** The bounds the map showed when it last stopped moving. */
    var currentMapBounds: MapBounds? = null

    /**
     * Holds the altitude lookup of the latest long press, so that a new press or hiding the cloud
     * can cancel it before a stale result is sent.
     */
    private var longClickAltitudeJob: Job? = null

    init {
        // The PRO flag is set at once from the current session, so the state is right before
        // sessionFlow first emits.
        send(UserMapResult.SetIsUserPro(currentUserStorage.currentUserSession.isPro))
        currentUserStorage.sessionFlow
            .onEach { send(UserMapResult.SetIsUserPro(it.isPro)) }
            .launchIn(viewModelScope)
        // My map's places and routes, without those hidden in my map.
        combine(pointsOnMapProvider.observe(), myMapStateRepository.mapState) { places, state ->
            places.filter { state.placesVisibility[it.id] ?: true }
        }.distinctUntilChanged()
            .onEach { places -> send(UserMapResult.LoadMyPoints(places)) }
            .launchIn(viewModelScope)
        // Follows the same rule as places: a missing entry means visible. Each kept route is
        // wrapped as a PinnedRoute before it is sent.
        combine(plannedRouteOnMapProvider.observe(), myMapStateRepository.mapState) { routes, state ->
            routes.filter { state.plannedRoutesVisibility[it.id] ?: true }
        }.distinctUntilChanged()
            .onEach { routes -> send(UserMapResult.PlannedRoutesLoaded(routes.map { it.toPinnedRoute() })) }
            .launchIn(viewModelScope)
        // Community routes are keyed by detail.id, not by the wrapper itself.
        combine(communityRouteOnMapProvider.observe(), myMapStateRepository.mapState) { routes, state ->
            routes.filter { state.communityRoutesVisibility[it.detail.id] ?: true }
        }.distinctUntilChanged()
            .onEach { routes -> send(UserMapResult.CommunityRoutesLoaded(routes.map { it.toPinnedRoute() })) }
            .launchIn(viewModelScope)
        featureFlags.newRouteWayTypes
            .onEach { send(UserMapResult.SetWayTypesFlag(it)) }
            .launchIn(viewModelScope)
        // The three settings are read inside a coroutine and sent together as one result.
        viewModelScope.launch {
            send(UserMapResult.MapSettingsLoaded(mapSettings.get(), mapSettings.getPickedTile(), mapSettings.is3dLayerActive()))
        }
        // Runs once per view model, in its own coroutine, so that init does not wait on the emit.
        mutableViewEvent.let { viewModelScope.launch { it.emitEvent(UserMapViewEvent.InitCameraOnTheStart) } }
    }

    /**
     * The trace points get a zero duration each, and the id is wrapped as the PlannedRoute kind,
     * so a selection can tell planned routes apart from community routes.
     */
    private fun PlannedRouteDetailDTO.toPinnedRoute() = PinnedRoute(
        RouteWithPoints(mapToRoute(this, currentUserStorage.currentUserSession), trace.map { SimpleRoutePoint(it, Duration.ZERO) }),
        color, traceType, PinnedRouteId.PlannedRoute(id)
    )

    private fun CommunityRouteOnMap.toPinnedRoute() = PinnedRoute(
        RouteWithPoints(detail.mapToRoute(currentUserStorage.currentUserSession), detail.trace.points.map { SimpleRoutePoint(it, Duration.ZERO) }),
        color, traceType, PinnedRouteId.CommunityRoute(detail.id)
    )

    /**
     * Applies a result to the latest state. Any two results that touch different fields both
     * survive.
     */
    private fun send(result: UserMapResult) {
        mutableViewState.update { result.toViewState(it) }
    }

    /**
     * Returns the launched Job, so a caller can wait for the emit or cancel it.
     */
    private fun event(event: UserMapViewEvent): Job = viewModelScope.launch { mutableViewEvent.emitEvent(event) }

    /**
     * Each of the three holders keeps its own copy of the map state, so all three are updated
     * together here.
     */
    fun setMapState(mapState: MapState) {
        send(UserMapResult.SetState(mapState))
        buttonsModel.setMapState(mapState)
        altitudeModel.setMapState(mapState)
    }

    fun setRecordingState(recordingState: RecordingState?) {
        buttonsModel.setRecordingState(recordingState)
    }

    fun onRecordingStateChanged(recordingTrack: RecordingTrack) = send(UserMapResult.RecordingViewStateLoaded(recordingTrack))

    fun setNavigationState(isNavigating: Boolean) = send(UserMapResult.SetNavigationState(isNavigating))

    fun onNavigationState(navigationViewState: AppNavigationViewState) =
        send(UserMapResult.NewNavigationState(navigationViewState, Clock.System.now()))

    fun closeNavigation() = send(UserMapResult.CloseNavigation)

    /**
     * A long press: the cloud opens at once, the user's status and whether a place may be added
     * follow, and the altitude is looked up for a PRO user only.
     */
    fun showLongClickCloud(point: LatLng, name: String?): Job = viewModelScope.launch {
        // The session is read once, so the cloud, the status and the PRO check below all agree.
        val session = currentUserStorage.currentUserSession
        send(UserMapResult.ShowLongClickCloud(point, session.isPro, name))
        send(UserMapResult.UpdateLongClickUserStatus(isPro = session.isPro, isLoggedIn = session.isLoggedIn))
        // Whether a place may be added depends on how many places are already stored.
        send(UserMapResult.UpdateLongClickCanAddNewPoint(currentUserStorage.canAddNewMyPoint(myPointStorage.getAll().size)))
        // The earlier lookup is cancelled before the PRO check, so even a press by a user without
        // PRO stops an earlier lookup from sending.
        longClickAltitudeJob?.cancel()
        if (!session.isPro) {
            // This returns from the whole coroutine, so for a user without PRO the name lookup
            // below is skipped as well.
            send(UserMapResult.UpdateLongClickAltitude(null))
            return@launch
        }
        // A child coroutine, so the altitude lookup and the name lookup run at the same time and
        // both end if the outer job is cancelled.
        longClickAltitudeJob = launch {
            // The lambda sends the loading state for the cloud's altitude, and the final altitude,
            // which may be null, replaces it.
            val altitude = altitudeRepository.getAltitude(point) { send(UserMapResult.LoadingLongClickAltitude) }
            send(UserMapResult.UpdateLongClickAltitude(altitude))
        }
        // A name passed in by the caller is kept, and a lookup happens only when the name is null.
        if (name == null) {
            geocodingRepository.getNameFor(point)?.let { found ->
                if (mutableViewState.value.longClickCloudViewState.point == point) {
                    send(UserMapResult.ShowLongClickCloud(point, session.isPro, found))
                }
            }
        }
    }

    fun hideLongClickCloud() {
        // Cancelling first means a lookup still running does not send an altitude after the cloud
        // is hidden.
        longClickAltitudeJob?.cancel()
        send(UserMapResult.HideLongClickCloud)
    }

    fun hideFoundPoi() = send(UserMapResult.HideFoundPoi)

    fun hideMyPointCloud() = send(UserMapResult.HideMyPointCloud)

    fun showSelectedRouteCloud(touchedPosition: LatLngAlt) = send(UserMapResult.ShowSelectedRouteCloud(touchedPosition))

    fun hideSelectedRouteCloud() = send(UserMapResult.HideSelectedRouteCloud)

    fun showChartMarker(position: LatLngAlt) = send(UserMapResult.ShowCharMarker(position))

    fun hideChartMarker() = send(UserMapResult.HideCharMarker)

    /** A point found by search: its cloud opens and the camera goes to it. */
    fun addPoint(position: LatLng, name: String?, radius: Distance, isRegion: Boolean): Job = viewModelScope.launch {
        // Computed before the cloud is shown, so the cloud opens with its add action already
        // decided.
        val canAdd = currentUserStorage.canAddNewMyPoint(myPointStorage.getAll().size)
        val isPro = currentUserStorage.currentUserSession.isPro
        send(UserMapResult.ShowFoundPoi(position, name, isPro, canAdd, radius, isRegion))
        // Emitted after the state update in the same coroutine, so the cloud is in state before
        // the camera centres on it.
        mutableViewEvent.emitEvent(UserMapViewEvent.CenterMapWithCloud(position))
    }

    fun openPoi(myMapPoint: MyMapPoint) = event(UserMapViewEvent.OpenPoint(myMapPoint))

    /** A tapped place's marker: the place's cloud opens above its pin, with the place's actions. */
    fun showMyPointCloud(myMapPoint: MyMapPoint, marker: Marker) =
        send(UserMapResult.ShowMyPointCloudForPoint(myMapPoint, currentUserStorage.currentUserSession.isPro, marker))

    /** A place picked from my map: the camera goes to it and its cloud opens. */
    fun selectPlace(id: MyMapPointId, name: String, position: LatLng, animate: Boolean): Job = viewModelScope.launch {
        val isPro = currentUserStorage.currentUserSession.isPro
        // The cloud gets a lambda rather than the point, and the point is looked up by id only
        // when the cloud asks to open it.
        send(UserMapResult.ShowMyPointCloudAtPosition(name, position, isPro) { openPoiById(id) })
        mutableViewEvent.emitEvent(UserMapViewEvent.ShowMyPointCloud(id, name, position, animate))
    }

    private fun openPoiById(id: MyMapPointId) {
        // If no stored point has this id, find yields null and no event is sent.
        viewModelScope.launch { myPointStorage.find(id)?.let { mutableViewEvent.emitEvent(UserMapViewEvent.OpenPoint(it)) } }
    }

    fun onRoutePicked(pinnedRoutes: List<PinnedRoute>, point: LatLng) = send(UserMapResult.OnRouteClicked(pinnedRoutes, point))

    fun selectRoute(id: PinnedRouteId, mapBounds: MapBounds): Job {
        // The state is marked first, then the camera event is launched, and its Job is returned.
        send(UserMapResult.SelectRoute(id))
        return event(UserMapViewEvent.MoveToBounds(mapBounds, true))
    }

    fun deselectRoute() = send(UserMapResult.DeselectRoute)

    /** Goes to a pinned route once it is on the map. */
    fun centerMapOnPinnedRoute(routeId: GalmeliaRouteId): Job = viewModelScope.launch {
        // This suspends until a route with this id appears in myMapRoutes. For example, a route
        // still loading is found on the first state that contains it. If it never appears, the
        // coroutine waits until viewModelScope is cancelled.
        val route = mutableViewState.mapNotNull { state ->
            state.myMapRoutes.firstOrNull { it.routeType.loadGalmeliaRouteIdOrNull() == routeId }
        }.first()
        // fromOrNull gives null when the route's points yield no bounds, and then the camera does
        // not move.
        MapBounds.fromOrNull(route.routeWithPoints.points.map { it.position })?.let {
            mutableViewEvent.emitEvent(UserMapViewEvent.MoveToBounds(it, true))
        }
    }

    /**
     * Passes false where selectRoute and centerMapOnPinnedRoute pass true.
     */
    fun centerMapToBounds(bounds: MapBounds) = event(UserMapViewEvent.MoveToBounds(bounds, false))

    /**
     * Emits the same event as startFollowingLocation.
     */
    fun centerMapToUserLocation() = event(UserMapViewEvent.StartFollowingLocation)

    fun startFollowingLocation() = event(UserMapViewEvent.StartFollowingLocation)

    fun moveCameraToPosition(position: LatLng) = event(UserMapViewEvent.MoveToPoint(position))

    fun centerOnMyMapPoint(point: LatLng) = event(UserMapViewEvent.MoveToMyMapPoint(point))

    fun resetNavigationCamera() = event(UserMapViewEvent.ResetNavigationCamera)

    fun showFindRouteMarkers(sketch: FindRouteSpecificationSketch) = send(UserMapResult.SketchChanged(sketch))

    fun showFoundRoute(
        foundRoute: RoutingResultV3DTO,
        routeSpecification: FindRouteSpecification,
        showRouteOnMapMode: ShowRouteOnMapMode
    ): Job {
        // The route is put in state first, then the camera is sent to its trace together with the
        // specification.
        send(UserMapResult.SelectFoundRoute(foundRoute, showRouteOnMapMode))
        return event(UserMapViewEvent.MoveToFoundRoute(foundRoute.trace, routeSpecification))
    }

    fun clearFoundRoute() = send(UserMapResult.ClearFoundRoute)

    fun showPlannedRoute(plannedRouteDetail: PlannedRouteDetailDTO, showRouteOnMapMode: ShowRouteOnMapMode) =
        send(UserMapResult.SelectPlannedRoute(plannedRouteDetail, showRouteOnMapMode))

    fun centerOnPlannedRoute(trace: List<LatLng>) = event(UserMapViewEvent.MoveToPlannedRoute(trace))

    fun clearPlannedRoute() = send(UserMapResult.ClearPlannedRoute)
}
