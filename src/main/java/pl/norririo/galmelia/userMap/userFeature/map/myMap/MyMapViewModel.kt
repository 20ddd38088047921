package pl.norririo.galmelia.userMap.userFeature.map.myMap

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.featureFlags.FeatureFlags
import pl.norririo.galmelia.header.MyMapHeaderProvider
import pl.norririo.galmelia.map.MyMapCommunityRoute
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.myMap.state.CommunityRouteDetailWithDate
import pl.norririo.galmelia.myMap.state.MyMapStateRepository
import pl.norririo.galmelia.myMap.state.MyMapViewEvent
import pl.norririo.galmelia.myMap.state.MyMapViewResult
import pl.norririo.galmelia.myMap.state.MyMapViewState
import pl.norririo.galmelia.owner.MapOwnerService
import pl.norririo.galmelia.plannedRoute.PlannedRouteDetailDTO
import pl.norririo.galmelia.plannedRoute.onMap.PlannedRouteOnMapProvider
import pl.norririo.galmelia.point.MyMapPoint
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.service.MyMapService
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * Holds the My Map screen state and rebuilds it from many observed sources through a single result
 * stream.
 */
class MyMapViewModel(
    private val application: Application,
    val currentUserStorage: CurrentUserStorage,
    val myMapRepository: MyMapRepository,
    val myMapService: MyMapService,
    private val mapOwnerService: MapOwnerService,
    val myMapPreferences: MyMapPreferences,
    plannedRouteOnMapProvider: PlannedRouteOnMapProvider,
    appCommunityRouteStorage: CommunityRouteStorage,
    private val myMapStateRepository: MyMapStateRepository,
    private val myPointStorage: MyPointStorage,
    private val myMapHeaderProvider: MyMapHeaderProvider,
    private val featureFlags: FeatureFlags,
    val galmeliaLogger: GalmeliaLogger,
) : ViewModel() {

    private val viewResult = MutableSharedFlow<MyMapViewResult>()
    /**
     * Starts from the last persisted state, so the screen shows earlier contents before any source
     * emits.
     */
    private val mutableViewState =
        MutableStateFlow<MyMapViewState>(myMapStateRepository.loadLastState())
    val viewState: StateFlow<MyMapViewState> = mutableViewState

    private val mutableViewEvent = EventFlow<MyMapViewEvent>()
    private val viewEvent = mutableViewEvent.asFlow()

    private var communityRouteCache: MyMapCommunityRoute? = null
    private var plannedRouteCache: PlannedRouteDetailDTO? = null
    private var placeCache: MyMapPoint? = null
    private var photoCache: ByteArray? = null
    private var screenOpen: Boolean = false
    private var forceCloseOnBack: Boolean = false
    private var myMapJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * The reducer is launched first so it subscribes before the sources emit. viewResult has no
     * replay, so a result emitted with no subscriber is lost.
     */
    init {
        // Each result is reduced into the current state, published and persisted.
        viewResult
            .onEach { result ->
                val newState = result.toViewState(viewState.value)
                mutableViewState.emit(newState)
                myMapStateRepository.newState(newState)
            }.launchIn(viewModelScope)

        plannedRouteOnMapProvider.observe().onEach { plannedRouteDetails ->
            viewResult.emit(MyMapViewResult.LoadPlannedRoutes(plannedRouteDetails))
        }.launchIn(viewModelScope)

        // Re-runs whenever either the map or the stored routes change. Order follows the map's
        // connected routes.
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

                    // A connected route with no stored detail is dropped. For example, 3 connected
                    // and 2 stored gives 2 entries.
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
            // The date shown is when the route was connected to the map, not a date from the route
            // detail.
            viewResult.emit(MyMapViewResult.LoadCommunityRoutes(communityRouteDetailsWithDate))
        }.launchIn(viewModelScope)

        combine(
            myMapRepository.observeMap(),
            myPointStorage.observeAll()
        ) { myMap, points ->
            val connectedPoints = myMap.connectedPoints.mapNotNull { connectedPoint ->
                points.find { point -> point.id.asUuid() == connectedPoint.asUuid() }
            }
            viewResult.emit(MyMapViewResult.LoadMyPlaces(connectedPoints))
        }.launchIn(viewModelScope)

        currentUserStorage.sessionFlow.onEach { session ->
            viewResult.emit(MyMapViewResult.SetIsLoggedIn(session.isLoggedIn()))
        }.launchIn(viewModelScope)

        myMapHeaderProvider.observeAll().onEach { headers ->
            viewResult.emit(MyMapViewResult.LoadMapHeaders(headers))
        }.launchIn(viewModelScope)

        featureFlags.multipleMyMaps.onEach { flag ->
            viewResult.emit(MyMapViewResult.SetMultipleMapsAvailableFlag(flag))
        }.launchIn(viewModelScope)

        loadMap()
    }

}
