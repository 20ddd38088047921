/*
 * Backs the screen that lists and previews the planned routes, community routes and places
 * attached to the user's active map, plus the switching, editing, sharing and tutorial flows
 * around it. Public methods and observed data sources emit MyMapViewResult values into viewResult,
 * and one collector started in init reduces each into MyMapViewState, publishes it in viewState
 * and persists it. One-shot UI effects such as dialogs, selections and undo prompts go out through
 * the separate event flow instead. Deleted items are held in single-slot caches so a later restore
 * call can add them back. Screen open state and preferences decide whether the tutorial sequence
 * starts.
 */
package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.latLngAlt.bounds.MapBounds
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.coreAndroid.userAccount.canAddNewMyPoint
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.myMap.mapper.mapToProposal
import pl.norririo.galmelia.myMap.state.CommunityRouteDetailWithDate
import pl.norririo.galmelia.myMap.state.MyMapStateRepository
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.CommunityRouteDeleted
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectCommunityRoute
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectPlace
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SelectPlannedRoute
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SortedAlphabetically
import pl.norririo.galmelia.myMap.state.MyMapViewEvent.SortedByAddDate
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.state.MyMapViewResult.ChangeSortType
import pl.norririo.galmelia.myMap.state.MyMapViewResult.HidePrevMode
import pl.norririo.galmelia.myMap.state.MyMapViewResult.ShowNextItem
import pl.norririo.galmelia.myMap.state.MyMapViewResult.UpdateSearchText
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.myMap.state.PreviewType
import pl.norririo.galmelia.myMap.state.SortType
import pl.norririo.galmelia.myMap.storage.getPointsSize
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.onMap.PlannedRouteOnMapProvider
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.shared.MyMapId
import pl.norririo.galmelia.shared.CommunityRouteId as RouteId
import pl.norririo.galmelia.shared.plannedRoute.PlannedRouteId
import pl.norririo.galmelia.tag.MapElementTagId
import pl.norririo.galmelia.trips.detail.map.toByteArray
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.myMap.changeMyMap as changeMyMapCoroutine
import pl.norririo.galmelia.userMap.userFeature.map.myMap.initWithMap as initWithMapCoroutine

/**
 * plannedRouteOnMapProvider and appCommunityRouteStorage are not kept as properties; they are only
 * observed once in init.
 */
class MyMapViewModel(
    private val application: Application,
    val currentUserStorage: CurrentUserStorage,
    val myMapRepository: MyMapRepository,
    val myMapService: MyMapService,
    internal val mapOwnerService: MapOwnerService,
    val myMapPreferences: MyMapPreferences,
    plannedRouteOnMapProvider: PlannedRouteOnMapProvider,
    appCommunityRouteStorage: CommunityRouteStorage,
    private val myMapStateRepository: MyMapStateRepository,
    private val myPointStorage: MyPointStorage,
    private val myMapHeaderProvider: MyMapHeaderProvider,
    private val featureFlags: FeatureFlags,
    val galmeliaLogger: GalmeliaLogger,
) : ViewModel() {

    /**
     * With no replay or buffer, emit suspends until every current collector takes the value, and a
     * value emitted while nobody collects is dropped.
     *
     * With no replay or buffer, emit waits for every current subscriber, and a result emitted with
     * none is lost.
     *
     * With no replay or buffer, emit waits until every current collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    internal val viewResult = MutableSharedFlow<MyMapViewResult>()
    /**
     * Seeded with the last persisted state, so the screen has something to show before any
     * observed source emits; every later value comes from the reducer in init.
     */
    private val mutableViewState =
        MutableStateFlow<MyMapViewState>(myMapStateRepository.loadLastState())
    val viewState: StateFlow<MyMapViewState> = mutableViewState

    /**
     * Effects sent here are separate from the state: they are neither reduced into it nor
     * persisted with it by the collector in init.
     */
    internal val mutableViewEvent = EventFlow<MyMapViewEvent>()
    val viewEvent: Flow<MyMapViewEvent> = mutableViewEvent.asFlow()

    // Last deleted items, kept so that a deletion can be undone.
    private var communityRouteCache: MyMapCommunityRoute? = null
    private var plannedRouteCache: PlannedRouteDetailDTO? = null
    private var placeCache: MyMapPoint? = null
    /**
     * Photo bytes of the place in placeCache, set in deletePlace and cleared together with
     * placeCache in restorePlace.
     */
    private var photoCache: ByteArray? = null
    /**
     * Set by screenOpen and cleared by screenClosed; showTutorial returns early while it is false.
     */
    private var screenOpen: Boolean = false
    /**
     * One-shot flag: setForceCloseOnBack raises it and closeOnBack reads it and lowers it again.
     */
    private var forceCloseOnBack: Boolean = false
    /**
     * Collector of observeMap that feeds SetActiveMap; loadMap cancels the previous one before
     * starting another, so repeated loads keep only the latest collector.
     */
    private var myMapJob: Job? = null
    /**
     * Reassigned on every loadMap call to the coroutine running loadMapWithRefresh on the IO
     * dispatcher.
     */
    internal var refreshJob: Job? = null

    init {
        // Each result is reduced into the current state, published and persisted.
        viewResult
            .onEach { result ->
                val newState = result.toViewState(viewState.value)
                // Because a single collector handles results one at a time, each reduction starts
                // from the state the previous one produced, and the state is published before it
                // is persisted.
                mutableViewState.emit(newState)
                myMapStateRepository.newState(newState)
            }.launchIn(viewModelScope)

        // Each list of planned route details replaces what LoadPlannedRoutes carries into the
        // state.
        plannedRouteOnMapProvider.observe().onEach { plannedRouteDetails ->
            viewResult.emit(MyMapViewResult.LoadPlannedRoutes(plannedRouteDetails))
        }.launchIn(viewModelScope)

        // Re-runs whenever either the map or the stored community routes change. Only routes
        // connected to the map are kept, in the map's order, each paired with its connectedAt
        // time. Example: map connects A then B, storage holds B and C, so the result is just B
        // with B's connection date.
        combine(
            myMapRepository.observeMap(),
            appCommunityRouteStorage.observeAll()
        ) { myMap, communityRouteDetails ->
            val communityRouteDetailsWithDate = myMap.connectedCommunityRoutes
                .mapNotNull { connectedCommunityRoute ->
                    val communityRouteDetail =
                        communityRouteDetails.find { communityRouteDetail ->
                            communityRouteDetail.id == connectedCommunityRoute.id
                        }

                    // A connected route with no matching stored detail yields null here and is
                    // dropped by mapNotNull.
                    communityRouteDetail?.let {
                        communityRouteDetail to connectedCommunityRoute
                    }
                }
                .map { (communityRouteDetail, connectedCommunityRoute) ->
                    CommunityRouteDetailWithDate(
                        communityRouteDetail,
                        connectedCommunityRoute.connectedAt
                    )
                }
            viewResult.emit(MyMapViewResult.LoadCommunityRoutes(communityRouteDetailsWithDate))
        }.launchIn(viewModelScope)

        // Keeps the map's connected points in the map's order, matched to stored points by their
        // UUIDs. Example: map connects p1 and p2 but storage only holds p2, so LoadMyPlaces
        // receives just p2.
        combine(
            myMapRepository.observeMap(),
            myPointStorage.observeAll()
        ) { myMap, points ->
            val connectedPoints = myMap.connectedPoints.mapNotNull { connectedPoint ->
                points.find { point -> point.id.asUuid() == connectedPoint.asUuid() }
            }
            viewResult.emit(MyMapViewResult.LoadMyPlaces(connectedPoints))
        }.launchIn(viewModelScope)

        // Logged-in status is pushed into the state on every session emission.
        currentUserStorage.sessionFlow.onEach { session ->
            viewResult.emit(MyMapViewResult.SetIsLoggedIn(session.isLoggedIn()))
        }.launchIn(viewModelScope)

        myMapHeaderProvider.observeAll().onEach { headers ->
            viewResult.emit(MyMapViewResult.LoadMapHeaders(headers))
        }.launchIn(viewModelScope)

        featureFlags.multipleMyMaps.onEach { flag ->
            viewResult.emit(MyMapViewResult.SetMultipleMapsAvailableFlag(flag))
        }.launchIn(viewModelScope)

        // Called after every collector above has been launched.
        loadMap()
    }

    /**
     * duration is handed to loadMapWithRefresh unchanged; the initial load passes 0 and refresh
     * passes 500.
     */
    private fun loadMap(duration: Long = 0L) {
        viewModelScope.launch {
            launch {
                // Emitted from its own child coroutine, so the suspending emit does not hold back
                // the launches below.
                viewResult.emit(MyMapViewResult.ShowMyMapLoading)
            }
            // A child of this coroutine running on the IO dispatcher, so the refresh work runs off
            // the coroutine that emits results.
            refreshJob = launch(Dispatchers.IO) {
                loadMapWithRefresh(duration)
            }
            myMapJob?.cancel()
            // Launched in viewModelScope, not as a child of the surrounding coroutine, so it is
            // stopped only by the next cancel here or by the end of the scope.
            myMapJob = myMapRepository
                .observeMap()
                .onEach { maybeUserMapLatestModel ->
                    viewResult.emit(MyMapViewResult.SetActiveMap(maybeUserMapLatestModel))
                }
                .launchIn(viewModelScope)
        }
    }


    /**
     * First tutorial step is scheduled 2000 ms after the screen opens, subject to the checks in
     * showTutorial.
     */
    fun screenOpen() = viewModelScope.launch {
        screenOpen = true
        showTutorial(2000.milliseconds)
    }

    fun screenClosed() = viewModelScope.launch {
        screenOpen = false
    }


    // Shows the swipe tutorial after the given delay, only if it was not seen yet,
    // the screen is open and the map loaded successfully.
    internal suspend fun showTutorial(duration: Duration) {
        // The three checks run once, before the delay; after the delay the result is emitted
        // without checking them again.
        val tutorialSeen = myMapPreferences.getTutorialSeen()
        if (tutorialSeen) return
        if (screenOpen.not()) return
        if (viewState.value.showSuccess.not()) return

        delay(duration.inWholeMilliseconds)

        viewResult.emit(MyMapViewResult.ShowSwipeLeftTutorial)
    }

    /**
     * The preference is reset before showTutorial runs, since showTutorial returns early when
     * getTutorialSeen reports the tutorial as seen; the planned routes list is selected first.
     */
    fun openTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectPlannedRoutes)
        myMapPreferences.resetTutorial()
        showTutorial(500.milliseconds)
    }


    /**
     * Same path as the initial load, except that 500 instead of 0 reaches loadMapWithRefresh.
     */
    fun refresh() = viewModelScope.launch {
        loadMap(500)
    }


    fun shareMap() = viewModelScope.launch {
        val activeMapName = viewState.value.activeMapName
        val activeMapId: MyMapId? = viewState.value.activeMapId
        // With no active map id the URL is an empty string; the share event is emitted in either
        // case.
        val shareUrl = activeMapId?.shareUrl.orEmpty()
        mutableViewEvent.emitEvent(MyMapViewEvent.ShareMyMap(shareUrl, activeMapName))
    }

    fun openEditMode() = viewModelScope.launch {
        mutableViewEvent.emitEvent(MyMapViewEvent.OpenEditDialog(viewState.value.activeMapId))
    }

    fun editMyMap(
        name: String,
        description: String,
    ) = viewModelScope.launch {
        myMapService.changeMapAttributes(name, description)
    }

    // Launchers that push map selection, visibility and route or place actions
    // out to the view through the result and event flows.
    fun selectPlannedRoutes() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectPlannedRoutes)
    }

    fun selectCommunityRoutes() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectCommunityRoutes)
    }

    fun selectMyPoints() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectMyPoints)
    }

    /**
     * Both the state and the view are told: the result updates the reduced state, the event lets
     * the view act at once.
     */
    fun hideAllItems() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideAllItems)
        mutableViewEvent.emitEvent(MyMapViewEvent.HideAllItems)
    }

    fun showAllItems() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowAllItems)
        mutableViewEvent.emitEvent(MyMapViewEvent.ShowAllItems)
    }

    fun hidePlannedRoute(id: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePlannedRoute(id))
    }

    fun showPlannedRoute(id: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowPlannedRoute(id))
    }

    fun hideCommunityRoute(id: CommunityRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideCommunityRoute(id))
    }

    fun showCommunityRoute(id: CommunityRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowCommunityRoute(id))
    }

    fun hidePlace(id: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePlace(id))
    }

    fun showPlace(id: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowPlace(id))
    }

    fun deselectTag(id: MapElementTagId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.DeselectTag(id))
    }

    fun selectTag(id: MapElementTagId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.SelectTag(id))
    }

    /**
     * The aliased import keeps this call off the member function of the same name, which would
     * otherwise just launch another coroutine calling itself.
     */
    fun initWithMap(id: MyMapId?) = viewModelScope.launch {
        this@MyMapViewModel.initWithMapCoroutine(id)
    }

    fun changeMyMap(id: MyMapId?): Job = viewModelScope.launch {
        this@MyMapViewModel.changeMyMapCoroutine(id)
    }

    // Only pro users may create further maps; others are offered the upgrade.
    fun addNewMyMap(): Job = viewModelScope.launch {
        // Not pro users get the upgrade message instead of the dialog; openAllMaps below applies
        // the same rule to the map list.
        if (currentUserStorage.currentUserSession.isPro) {
            mutableViewEvent.emitEvent(MyMapViewEvent.OpenAddNewMapDialog)
        } else {
            mutableViewEvent.emitEvent(MyMapViewEvent.ShowBuyProMessage)
        }
    }

    fun openAllMaps(): Job = viewModelScope.launch {
        if (currentUserStorage.currentUserSession.isPro) {
            mutableViewEvent.emitEvent(MyMapViewEvent.OpenMyMapList)
        } else {
            mutableViewEvent.emitEvent(MyMapViewEvent.ShowBuyProMessage)
        }
    }

    fun showSearch(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowSearch)
    }

    fun hideSearch() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSearch)
    }

    fun showVisibilityMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowVisibilityMode)
    }

    fun showDeleteMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowDeleteMode)
    }

    fun showNormalMode(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.ShowNormalMode)
    }

    fun updateSearchText(text: String) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.UpdateSearchText(text)) }

    fun openPlannedRoutePrev(routeId: PlannedRouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenPlannedRoutePreview(routeId)) }
    fun openCommunityRoutePrev(routeId: RouteId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenCommunityRoutePreview(routeId)) }
    fun openPlacePrev(pointId: MyMapPointId) = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.OpenPlacePreview(pointId)) }

    // Selects the visible item before the previewed one, wrapping around to the last one.
    fun showPrevItem() = viewModelScope.launch {
        // With no preview open nothing is selected and ShowPrevItem is not emitted.
        val previewType = viewState.value.previewType ?: return@launch
        when (previewType) {
            is PreviewType.CommunityRoute -> {
                val route = previewType.route
                val routes = viewState.value.communityRoutesView
                    .filter { it.isVisible }
                    .map { it.communityRoute }
                // Wraps backwards. Example: visible [A, B, C] with B previewed selects A; with A
                // previewed, index 0 gives getOrNull(-1), which is null, so C is selected. A route
                // missing from the list gives index -1 and also falls back to the last one.
                val index = routes.indexOf(route)
                routes.getOrNull(index - 1)
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectCommunityRoute(
                                routeId = route.id,
                                mapBounds = MapBounds.create(route.trace.points)
                            )
                        )
                    } ?: routes.lastOrNull()
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectCommunityRoute(
                                routeId = route.id,
                                mapBounds = MapBounds.create(route.trace.points)
                            )
                        )
                    }
            }
            is PreviewType.PlannedRoute -> {
                val route = previewType.route
                val routes = viewState.value.plannedRoutesView
                    .filter { it.isVisible }
                    .map { it.plannedRoute }
                val index = routes.indexOf(route)
                routes.getOrNull(index - 1)
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlannedRoute(
                                routeId = route.id,
                                mapBounds = MapBounds.create(route.trace)
                            )
                        )
                    } ?: routes.lastOrNull()
                    ?.let { route ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlannedRoute(
                                routeId = route.id,
                                mapBounds = MapBounds.create(route.trace)
                            )
                        )
                    }
            }
            is PreviewType.Place -> {
                val place = previewType.place
                val places = viewState.value.placesView
                    .filter { it.isVisible }
                    .map { it.place }
                val index = places.indexOf(place)
                // If the previous place has no position, the inner let yields null, so the elvis
                // below falls through to the last visible place.
                places.getOrNull(index - 1)?.let { place ->
                    place.position?.let { position ->
                        mutableViewEvent.emitEvent(
                            MyMapViewEvent.SelectPlace(
                                placeId = place.id,
                                name = place.name,
                                position = position
                            )
                        )
                    }
                } ?: places.lastOrNull()
                    ?.let { place ->
                        val position = place.position
                        // The fallback place is selected only when it has a position; otherwise no
                        // event is sent.
                        if (position != null)
                            mutableViewEvent.emitEvent(
                                MyMapViewEvent.SelectPlace(
                                    placeId = place.id,
                                    name = place.name,
                                    position = position
                                )
                            )
                    }
            }
        }
        // Emitted for every non-null preview type, even when the visible list was empty and
        // nothing was selected.
        viewResult.emit(MyMapViewResult.ShowPrevItem)
    }

    // Selects the visible item after the one in preview, falling back to the first visible item.
    fun showNextItem() = viewModelScope.launch {
        // Binding previewType to route lets each branch use the smart-cast subtype to read
        // route.route or route.place.
        when (val route = viewState.value.previewType) {
            is PreviewType.CommunityRoute -> {
                val nextItem = viewState.value.communityRoutesView.filter { it.isVisible }
                    .map { it.communityRoute }.let {
                        // Wraps forwards. Example: visible [A, B, C] with C previewed gives
                        // getOrNull(3), null, so A is chosen; a route not in the list gives index
                        // -1 + 1 = 0, which is also the first one.
                        it.getOrNull(it.indexOf(route.route) + 1) ?: it.firstOrNull()
                    }
                nextItem?.let {
                    mutableViewEvent.emitEvent(
                        SelectCommunityRoute(
                            routeId = it.id,
                            mapBounds = MapBounds.create(it.trace.points)
                        )
                    )
                }
            }

            is PreviewType.PlannedRoute -> {
                val nextItem = viewState.value.plannedRoutesView.filter { it.isVisible }
                    .map { it.plannedRoute }.let {
                        it.getOrNull(it.indexOf(route.route) + 1) ?: it.firstOrNull()
                    }
                nextItem?.let {
                    mutableViewEvent.emitEvent(
                        SelectPlannedRoute(
                            routeId = it.id,
                            mapBounds = MapBounds.create(it.trace)
                        )
                    )
                }
            }

            is PreviewType.Place -> {
                val nextItem: MyMapPoint? = viewState.value
                    .placesView.filter { it.isVisible }
                    .map { it.place }
                    .let { places ->
                        places.getOrNull(places.indexOf(route.place) + 1)?.takeIf { it.position != null }
                            ?: places.firstOrNull()
                    }
                nextItem?.position?.let { itemPosition ->
                    mutableViewEvent.emitEvent(
                        SelectPlace(
                            placeId = nextItem.id,
                            name = nextItem.name,
                            position = itemPosition
                        )
                    )
                }
            }
            // No preview open: return before ShowNextItem is emitted.
            null -> return@launch
        }
        viewResult.emit(ShowNextItem)
    }
    fun hidePrevMode() = viewModelScope.launch {
        viewResult.emit(HidePrevMode)
    }
    fun clearSearchText() = viewModelScope.launch {
        viewResult.emit(UpdateSearchText(""))
    }
    fun changeSortType() = viewModelScope.launch {
        // The event is picked from the sort type read before ChangeSortType is reduced, so it
        // names the order being switched to: AddTime leads to SortedAlphabetically, Name to
        // SortedByAddDate.
        val event = when (viewState.value.sortType) {
            SortType.AddTime -> SortedAlphabetically
            SortType.Name -> SortedByAddDate
        }
        viewResult.emit(ChangeSortType)
        mutableViewEvent.emitEvent(event)
    }
    fun deleteCommunityRoute(routeId: CommunityRouteId) = viewModelScope.launch {
        // Read from the current map before disconnecting, so the cache keeps the color, trace type
        // and connection date that restoreCommunityRoute passes back.
        val route = myMapRepository.getCurrent().connectedCommunityRoutes.firstOrNull { it.id == routeId }
        myMapService.disconnectFromMap(routeId.rawValue)
        route?.let {
            // Single slot: deleting another route replaces this entry, and a restore for the
            // earlier id then does nothing because the ids differ.
            communityRouteCache = it
            mutableViewEvent.emitEvent(CommunityRouteDeleted(routeId))
        }
    }

    fun restoreCommunityRoute(routeId: CommunityRouteId): Job = viewModelScope.launch {
        communityRouteCache?.let {
            // Restores only the route that was deleted last; the cache is emptied afterwards, so a
            // second restore call for the same id does nothing.
            if (it.id == routeId) {
                myMapService.connectToMap(
                    communityRouteId = it.id.rawValue,
                    color = it.color,
                    traceType = it.routeOnMapTraceType,
                    connectedAt = it.connectedAt
                )
                communityRouteCache = null
            }
        }
    }

    fun deletePlannedRoute(routeId: PlannedRouteId): Job = viewModelScope.launch {
        // Looked up in the current view state rather than the repository; if not found, the route
        // is still removed but neither cached nor announced.
        val plannedRoute = viewState.value.plannedRoutes.find { it.id == routeId }
        myMapService.removePlannedRoute(id = routeId)
        plannedRoute?.let {
            plannedRouteCache = it
            mutableViewEvent.emitEvent(MyMapViewEvent.PlannedRouteDeleted(routeId))
        }
    }

    fun restorePlannedRoute(routeId: PlannedRouteId): Job = viewModelScope.launch {
        plannedRouteCache?.let {
            if (it.id == routeId) {
                myMapService.addPlannedRoute(proposal = it.mapToProposal())
                plannedRouteCache = null
            }
        }
    }

    fun deletePlace(placeId: MyMapPointId): Job = viewModelScope.launch {
        // find may return null; removeMyPoint runs either way, but caching and the PlaceDeleted
        // event happen only for a place present in the state.
        viewState.value.places.find { it.id == placeId }.let { place ->
            myMapService.removeMyPoint(id = placeId)
            place?.let {
                placeCache = it
                // The large photo is kept as bytes so restorePlace can rebuild the proposal with
                // it; null when the place has no large photo.
                photoCache = it.largePhoto?.toByteArray(application)
                mutableViewEvent.emitEvent(MyMapViewEvent.PlaceDeleted(it.id))
            }
        }
    }

    fun restorePlace(placeId: MyMapPointId): Job = viewModelScope.launch {
        placeCache?.let {
            if (it.id == placeId) {
                // Both caches are cleared together after the place is added back.
                myMapService.addMyPoint(proposal = it.mapToProposal(photo = photoCache))
                placeCache = null
                photoCache = null
            }
        }
    }

    /**
     * Tutorial steps chain one after another: each hide call schedules the next show 500 ms later,
     * in the order swipe left, swipe right, pull to refresh, works offline.
     */
    fun hideSwipeLeftTutorial(): Job = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSwipeLeftTutorial)
        delay(500L)
        viewResult.emit(MyMapViewResult.ShowSwipeRightTutorial)
    }

    fun hideSwipeRightTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HideSwipeRightTutorial)
        delay(500)
        viewResult.emit(MyMapViewResult.ShowPullToRefreshTutorial)
    }

    fun hidePullToRefreshTutorial() = viewModelScope.launch {
        viewResult.emit(MyMapViewResult.HidePullToRefreshTutorial)
        delay(500)
        viewResult.emit(MyMapViewResult.ShowWorksOfflineTutorial)
    }

    fun hideWorksOfflineTutorial() = viewModelScope.launch {
        // Only the last step marks the tutorial as seen, so leaving the sequence earlier lets
        // showTutorial start it again.
        myMapPreferences.tutorialSeen()
        viewResult.emit(MyMapViewResult.HideWorksOfflineTutorial)
    }

    fun addNewMyPlace() = viewModelScope.launch {
        // Signed-out users are sent to sign in and no limit is checked.
        if (!currentUserStorage.currentUserSession.isLoggedIn()) {
            mutableViewEvent.emitEvent(MyMapViewEvent.SignInToAddPlaces)
            return@launch
        }
        // Pro users have no limit on the number of places
        var canAdd = true
        // For non-pro users the stored point count is checked against canAddNewMyPoint; pro users
        // keep canAdd as true.
        if (!currentUserStorage.currentUserSession.isPro()) {
            val size = myPointStorage.getPointsSize()
            canAdd = currentUserStorage.canAddNewMyPoint(size)
        }
        if (canAdd) mutableViewEvent.emitEvent(MyMapViewEvent.OpenAddNewPlaceScreen)
        else mutableViewEvent.emitEvent(MyMapViewEvent.BuyProToAddMorePlaces)
    }

    fun addNewMyMap(name: String, description: String) = viewModelScope.launch {
        // A fresh random id is made on the client; the map is created first and then made the
        // active map before MyMapAdded is emitted.
        val id = MyMapId(UUID.randomUUID())
        mapOwnerService.createNewMap(id, name, description)
        mapOwnerService.changeActiveMap(id)
        mutableViewEvent.emitEvent(MyMapViewEvent.MyMapAdded)
    }

    /**
     * Reads the current state snapshot synchronously, so it reflects only results the collector
     * has already reduced.
     */
    fun isSearchVisible(): Boolean = viewState.value.isSearchVisible

    fun isPrevMode(): Boolean = viewState.value.openPrevMode

    fun setForceCloseOnBack() {
        forceCloseOnBack = true
    }

    fun closeOnBack(): Boolean {
        // Returns the flag and lowers it. Example: after setForceCloseOnBack the first call
        // returns true and the next returns false.
        return forceCloseOnBack.also {
            forceCloseOnBack = false
        }
    }

}
