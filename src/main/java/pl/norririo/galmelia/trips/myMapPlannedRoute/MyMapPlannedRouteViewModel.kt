/*
 * Backs a screen that shows one saved planned route on a map and drives the actions on it:
 * restyle, edit, remove, share, GPX download, route search and navigation. User actions become
 * either results or events. Results go through viewResult and are folded by the collector in init
 * into viewState. Events are one-shot commands for the view, sent through mutableViewEvent.
 * observeDetail starts the detail and location observations, and most actions read
 * viewState.value.detail and do nothing when it is still null. Navigation is normally started
 * through checkUserLocation, which first checks whether the user is near the trace.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.androidUtilsLibrary.location.toLatLng
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.findRoutePanelUiLibrary.topPanel.FindRouteSpecification
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.latLngAlt.segment.findClosestPoint
import pl.norririo.library.navigationEngine.configuration.NavigationConfiguration
import pl.norririo.library.navigationEngine.model.RouteForNavigation
import pl.norririo.library.presentationUtils.color.Color
import pl.norririo.library.units.distance.Distance
import pl.norririo.library.units.distance.meters
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.coreAndroid.extensions.toLatLngAlt
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.PlannedRouteUserPreferencesDTO
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.RouteOnMapTraceType
import pl.norririo.galmelia.trips.detail.model.downloadGpx.GpxFile
import pl.norririo.galmelia.trips.myMapPlannedRoute.provider.PlannedRouteLoadScheme
import pl.norririo.galmelia.trips.navigation.mapToNavigationEngineInstruction
import pl.norririo.galmelia.tripsCommon.util.PointsToGpxConverter
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import routing.core.profile.RoutingProfile
import routing.points.RoutingPoint
import routing.points.RoutingPointOrigin

class MyMapPlannedRouteViewModel(
    private val application: Application,
    val permissions: SuspendPermissions,
    private val myMapService: MyMapService,
    private val currentUserStorage: CurrentUserStorage
) : ViewModel() {
    internal var observeJob: Job? = null
    private var detailObservationJob: Job? = null
    /**
     * A shared flow with no replay and no buffer, so emit suspends until the reducer in init has
     * taken the result. Each result changes state only through that collector.
     */
    internal val viewResult = MutableSharedFlow<MyMapPlannedRouteViewResult>()
    private val mutableViewState = MutableStateFlow(MyMapPlannedRouteViewState())
    val viewState: StateFlow<MyMapPlannedRouteViewState> = mutableViewState
    internal val mutableViewEvent = EventFlow<MyMapPlannedRouteViewEvent>()
    val viewEvent: Flow<MyMapPlannedRouteViewEvent> = mutableViewEvent.asFlow()

    /**
     * Makes prepareCamera centre the camera once per observeDetail call. observeDetail resets it
     * so that a newly loaded route is framed again.
     */
    internal var isCameraInitialized = false

    init {
        // Each result is reduced against the current state value. The single collector applies the
        // results one at a time, in the order they were emitted.
        viewResult
            .onEach { mutableViewState.emit(it.toViewState(viewState.value)) }
            .launchIn(viewModelScope)
        // Every session emission re-sends the pro flag, so the state follows changes of the
        // current user's account.
        currentUserStorage.sessionFlow
            .onEach { viewResult.emit(MyMapPlannedRouteViewResult.ProLoaded(it.isPro())) }
            .launchIn(viewModelScope)
    }

    /**
     * Restarts both observations for a new route source or id. Callers may call it again to switch
     * routes, and the previous observation is dropped.
     */
    fun observeDetail(routeProvider: PlannedRouteLoadScheme?, uuid: UUID?) {
        isCameraInitialized = false
        // Cancelling the old parent job also stops its child detail coroutine and its location
        // callback. Without this, two routes could feed viewResult at the same time.
        detailObservationJob?.cancel()
        detailObservationJob = viewModelScope.launch {
            // Launched as a child so the detail observation runs alongside the location
            // observation below, while one cancel of detailObservationJob still stops both.
            launch { startObservingDetail(routeProvider, uuid) }
            observeLocationWithPreLoad(
                LocationRequests.fastLocationRequest,
                permissions,
                30.toDuration(DurationUnit.SECONDS)
            ) { locationState ->
                val userPosition = (locationState as? LocationState.Success)?.location
                    ?.toLatLng()
                    ?: return@observeLocationWithPreLoad
                // Reached only for LocationState.Success. Other states return early, so the last
                // emitted user position stays in the state.
                viewResult.emit(MyMapPlannedRouteViewResult.UpdateUserLocation(userPosition))
            }
        }
    }

    /**
     * Only the first call after observeDetail emits CenterCamera. Later calls are ignored until
     * the flag is reset, whereas centerCamera always re-centres.
     */
    internal suspend fun prepareCamera(trace: List<LatLng>) {
        if (!isCameraInitialized) {
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.CenterCamera(trace))
            isCameraInitialized = true
        }
    }

    fun openStyleDialog() = viewModelScope.launch {
        val state = viewState.value
        // Both the colour and the trace type must be present, otherwise no dialog event is
        // emitted.
        val currentColor = state.detail?.color ?: return@launch
        val currentStyle = state.detail?.traceType ?: return@launch
        mutableViewEvent.emitEvent(
            MyMapPlannedRouteViewEvent.OpenStyleDialog(
                currentColor,
                currentStyle
            )
        )
    }

    fun openEditDialog() = viewModelScope.launch {
        viewState.value.detail?.let {
            mutableViewEvent.emitEvent(
                MyMapPlannedRouteViewEvent.OpenEditDialog(
                    it.name,
                    it.description,
                    it.color,
                    it.traceType
                )
            )
        }
    }

    /**
     * Saves only the new colour and trace type, keeping the current name and description. Unlike
     * editRoute, it emits no confirmation event.
     */
    fun changeRouteColor(color: Color, type: RouteOnMapTraceType) = viewModelScope.launch {
        val detailRoute = viewState.value.detail ?: return@launch
        myMapService.changePreferencesFor(
            detailRoute.id,
            PlannedRouteUserPreferencesDTO(
                detailRoute.name,
                detailRoute.description,
                color,
                type
            )
        )
    }

    fun changeScreen(screen: Screen) = viewModelScope.launch {
        viewResult.emit(MyMapPlannedRouteViewResult.ChangeState(screen))
    }

    fun centerCamera() = viewModelScope.launch {
        viewState.value.detail?.trace?.let {
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.CenterCamera(it))
        }
    }

    fun shareRoute() = viewModelScope.launch {
        viewState.value.detail?.let {
            mutableViewEvent.emitEvent(
                MyMapPlannedRouteViewEvent.ShareRoute(
                    it.id.toShortenedUrl(),
                    it.name
                )
            )
        }
    }

    fun downloadGpx() = viewModelScope.launch {
        // Failures in GPX conversion or file saving become DownloadingRouteError. A missing detail
        // leaves the whole coroutine with no event at all.
        runCatching {
            val detailRoute = viewState.value.detail ?: return@launch
            val gpxContent = PointsToGpxConverter.create(detailRoute.trace, detailRoute.name)
            // Sent after the conversion succeeds but before saving. A failed save therefore
            // produces ShowDownloadingRoute followed by DownloadingRouteError.
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.ShowDownloadingRoute)
            GpxFile(detailRoute.name, gpxContent).saveInDownloads(application)
        }.onFailure {
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.DownloadingRouteError)
        }
    }

    fun editRoute(
        name: String,
        description: String,
        color: Color?,
        traceType: RouteOnMapTraceType?
    ) = viewModelScope.launch {
        val route = viewState.value.detail ?: return@launch
        // Name and description are always replaced, while a null colour or trace type keeps the
        // route's current one. For example, editRoute("A", "", null, null) renames the route and
        // clears its description but leaves its style.
        val newPreferences = PlannedRouteUserPreferencesDTO(
            name,
            description,
            color ?: route.color,
            traceType ?: route.traceType
        )
        myMapService.changePreferencesFor(route.id, newPreferences)
        // Emitted only after changePreferencesFor returns. If that call throws, the coroutine
        // fails before the confirmation.
        mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.RouteEditionSaved)
    }

    fun removeRoute() = viewModelScope.launch {
        viewState.value.detail?.let {
            myMapService.removePlannedRoute(it.id)
            // Sent only after the service call returns, so the view reacts to a removal that has
            // completed.
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.RouteRemoved)
        }
    }

    fun showRouteSurfaces(checked: Boolean) = viewModelScope.launch {
        viewResult.emit(MyMapPlannedRouteViewResult.ShowRouteSurfaces(checked))
    }

    fun showRouteTraffic(checked: Boolean) = viewModelScope.launch {
        viewResult.emit(MyMapPlannedRouteViewResult.ShowRouteTraffic(checked))

    }

    /**
     * Surface and car-traffic values are looked up in the current view state for the touched
     * position, then sent together with the distance in one marker event.
     */
    fun showChartMarker(distance: Distance, position: LatLngAlt) = viewModelScope.launch {
        mutableViewEvent.emitEvent(
            MyMapPlannedRouteViewEvent.ShowCharMaker(
                position,
                distance,
                viewState.value.findSurfaceForPosition(position),
                viewState.value.findCarTrafficForPosition(position)
            )
        )
    }

    fun hideChartMarker() = viewModelScope.launch {
        mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.HideCharMaker)
    }

    fun showTouchedPosition(position: LatLngAlt) = viewModelScope.launch {
        viewResult.emit(MyMapPlannedRouteViewResult.ShowTouchedPosition(position))
    }

    fun hideTouchedPosition() = viewModelScope.launch {
        viewResult.emit(MyMapPlannedRouteViewResult.HideTouchedPosition)
    }

    /**
     * Without a loaded detail, this emits NavigationError instead of a navigation event.
     */
    fun startNavigation() = viewModelScope.launch {
        viewState.value.detail?.let {
            startNavigation(it)
        } ?: mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.NavigationError)
    }

    /**
     * The routing profile comes from the route's specification type string, and an unrecognised
     * string falls back to BIKE. The navigation configuration is forBike whatever the profile.
     * Instructions that map to null are dropped, and the route carries no attractions.
     */
    private fun startNavigation(routeDetail: PlannedRouteDetailDTO) {
        val navigationConfiguration = NavigationConfiguration.forBike
        val profile =
            RoutingProfile.fromStringOrNull(routeDetail.specification.type) ?: RoutingProfile.BIKE
        val navigation = RouteForNavigation(
            trace = routeDetail.trace,
            attractions = emptyList(),
            instructions = routeDetail.instructions.mapNotNull {
                it.mapToNavigationEngineInstruction()
            }
        )
        propagateNavigation(navigation, profile, navigationConfiguration)
    }

    /**
     * Runs in its own coroutine because the private startNavigation is not a suspend function and
     * cannot emit the event itself.
     */
    private fun propagateNavigation(
        navigation: RouteForNavigation,
        routingProfile: RoutingProfile,
        navigationConfiguration: NavigationConfiguration
    ) = viewModelScope.launch {
        mutableViewEvent.emitEvent(
            MyMapPlannedRouteViewEvent.StartNavigation(
                navigation,
                routingProfile,
                navigationConfiguration
            )
        )
    }

    /**
     * Checks the user's distance before starting navigation. Only a known position whose closest
     * trace point is 100 m or more away stops the start. For example, 80 m away starts navigation,
     * while 150 m away emits RouteTooFar with that closest point.
     */
    fun checkUserLocation() = viewModelScope.launch {
        val locationState = getLastSavedLocation()
        // With no detail the trace is empty, and startNavigation later reports NavigationError if
        // the detail is still missing.
        val trace = viewState.value.detail?.trace ?: emptyList()
        if (locationState is LocationState.Success) {
            val userLocation = locationState.location.toLatLngAlt()
            val location = trace.findClosestPoint(userLocation)
            if (location != null) {
                val distance = location.distanceToPoint(userLocation)
                if (distance < 100.meters) {
                    startNavigation()
                } else {
                    mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.RouteTooFar(location))
                }
            } else {
                // No closest point was found, so navigation starts without a distance check.
                startNavigation()
            }
        } else {
            // Without a saved location the distance cannot be checked, so navigation starts
            // anyway.
            startNavigation()
        }
    }

    /**
     * Each stored point is rebuilt as a RoutingPoint with origin MAP, keeping its position and
     * name. The route id and its icon's route type are passed along, and there is no event without
     * a detail.
     */
    fun openFindRoutePanel() = viewModelScope.launch {
        viewState.value.detail?.let {
            mutableViewEvent.emitEvent(
                MyMapPlannedRouteViewEvent.OpenFindRoutePanel(
                    it.specification.points.map { point ->
                        RoutingPoint(point.position, RoutingPointOrigin.MAP, point.name)
                    }.let(::FindRouteSpecification),
                    it.id.asUuid(),
                    it.icon.mapToRouteType()
                )
            )
        }
    }

    fun moveRoute() = viewModelScope.launch {
        val routeId = viewState.value.detail?.id ?: return@launch
        // Reads the session at call time rather than the pro flag held in the view state.
        if (currentUserStorage.getCurrentUserSession().isPro())
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.MoveRoute(routeId))
        else
            mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.ShowProMessage)
    }

    fun showProMessage() = viewModelScope.launch {
        mutableViewEvent.emitEvent(MyMapPlannedRouteViewEvent.ShowProMessage)
    }

    /**
     * A synchronous snapshot of the current trace, which is empty until a detail is loaded.
     */
    fun getTrace(): List<LatLngAlt> = viewState.value.detail?.trace ?: emptyList()
}
