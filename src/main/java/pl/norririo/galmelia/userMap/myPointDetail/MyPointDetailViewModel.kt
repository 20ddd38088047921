/*
 * Drives a point-detail screen. observeDetail starts two jobs: one finds the point's map and
 * streams the point, and the other streams the device location. Both jobs emit results into
 * viewResult, and the init collector folds each result into the state through toViewState. One-off
 * actions go out through an EventFlow: a camera centring when the first point loads, and events
 * that the public actions build from the point held in state. These actions do nothing while no
 * point is held. A new observeDetail call cancels both jobs and re-arms the camera centring.
 */
package pl.norririo.galmelia.userMap.myPointDetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import pl.norririo.library.androidUtilsLibrary.location.toLatLng
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.map.MyMapRepository
import pl.norririo.galmelia.point.MyMapPointId
import pl.norririo.galmelia.point.storage.MyPointStorage
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MyPointDetailViewModel(
    private val myMapRepository: MyMapRepository,
    private val storage: MyPointStorage,
    private val permissions: SuspendPermissions,
    private val currentUserStorage: CurrentUserStorage
) : ViewModel() {

    /**
     * Has no replay, so a result emitted while nothing is collecting is lost; the collector
     * started in init is its only reader here.
     */
    private val viewResult = MutableSharedFlow<MyPointDetailViewResult>()
    private val mutableViewState = MutableStateFlow(MyPointDetailViewState())
    val viewState: StateFlow<MyPointDetailViewState> = mutableViewState
    private val mutableViewEvent = EventFlow<MyPointDetailViewEvent>()
    val viewEvent: Flow<MyPointDetailViewEvent> = mutableViewEvent.asFlow()
    /**
     * Makes the camera centre only on the first loaded point of each observation; it is reset both
     * when observeDetail is called and after the map lookup.
     */
    private var isCameraInitialized = false
    /**
     * First holds the launcher coroutine, then the point collection launched inside it, which is
     * that launcher's child; cancelling either reference stops the collection.
     */
    private var observeJob: Job? = null
    private var locationJob: Job? = null

    init {
        // A single collector applies results one at a time, each against the latest state, so
        // concurrent emitters cannot overwrite each other's updates.
        viewResult.onEach {
            mutableViewState.emit(it.toViewState(viewState.value))
        }.launchIn(viewModelScope)
    }

    fun observeDetail(myMapPointId: MyMapPointId?) {
        isCameraInitialized = false
        startObservingDetail(myMapPointId)
        // Each call replaces the previous location observation. Only successful fixes reach the state;
        // other location states are ignored.
        locationJob?.cancel()
        locationJob = viewModelScope.observeLocationWithPreLoad(
            LocationRequests.fastLocationRequest,
            permissions,
            30.toDuration(DurationUnit.SECONDS)
        ) { state ->
            (state as? LocationState.Success)?.location?.toLatLng()?.let { location ->
                viewResult.emit(MyPointDetailViewResult.UpdateUserLocation(location))
            }
        }
    }

    private fun startObservingDetail(myMapPointId: MyMapPointId?) {
        // Only one detail observation runs at a time.
        observeJob?.cancel()
        observeJob = viewModelScope.launch {
            if (myMapPointId == null) {
                // Launched in viewModelScope rather than as a child, so the error still reaches
                // the state after this launcher returns or observeJob is cancelled.
                viewModelScope.launch {
                    viewResult.emit(MyPointDetailViewResult.ShowError)
                }
                return@launch
            }
            // If no map is found, the active map is left unchanged, and the point shows only if
            // the currently active map happens to contain it; otherwise the result is ShowError.
            val foundMapId = myMapRepository.findMapFor(myMapPointId)

            foundMapId?.let {
                myMapRepository.changeActiveMap(foundMapId)
            }

            // The point is only shown while it belongs to the observed map
            val pointFlow = combine(myMapRepository.observeMap(), storage.observe(myMapPointId)) { map, point ->
                if (map.connectedPoints.contains(myMapPointId)) point else null
            }

            // Reset again after the suspending lookups so the first point from this flow centres
            // the camera.
            isCameraInitialized = false

            // If observeDetail ran again during the lookups, this stops here; otherwise the stale
            // launcher would overwrite observeJob and replace the newer job reference.
            ensureActive()
            observeJob = pointFlow.map { point ->
                if (point == null) {
                    MyPointDetailViewResult.ShowError
                } else {
                    // The camera event goes out before ShowSuccess is emitted, and only for the
                    // first non-null point.
                    prepareCamera(position = point.position)
                    MyPointDetailViewResult.ShowSuccess(point)
                }
            }.onStart {
                // Loading is shown before combine produces its first value.
                emit(MyPointDetailViewResult.ShowLoading)
            }.catch {
                // Any upstream failure becomes ShowError and ends this observation; nothing
                // retries it.
                emit(MyPointDetailViewResult.ShowError)
            }.onEach {
                viewResult.emit(it)
            }.launchIn(this)
        }
    }

    private suspend fun prepareCamera(position: LatLng) {
        if (!isCameraInitialized) {
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.CenterCamera(
                    point = position
                )
            )
            isCameraInitialized = true
        }
    }

    /**
     * Looks the map up again by the held point's id. A missing map or a missing share URL yields
     * ErrorOccurred; without a point nothing is emitted.
     */
    fun sharePlace() = viewModelScope.launch {
        viewState.value.myMapPoint?.let {
            val myMapPointId = it.id
            myMapRepository.findMapFor(myMapPointId)?.shareUrlFor(myMapPointId)?.let { shareUrl ->
                mutableViewEvent.emitEvent(
                    MyPointDetailViewEvent.SharePlace(
                        placeUrl = shareUrl,
                        placeName = it.name
                    )
                )
            }
                ?: mutableViewEvent.emitEvent(MyPointDetailViewEvent.ErrorOccurred)
        }
    }

    fun moveRoute() = viewModelScope.launch {
        viewState.value.myMapPoint?.let {
            // Pro status is read from the session at tap time, not cached in the state.
            if (currentUserStorage.getCurrentUserSession().isPro) {
                mutableViewEvent.emitEvent(
                    MyPointDetailViewEvent.MovePlace(it.id)
                )
            } else {
                mutableViewEvent.emitEvent(
                    MyPointDetailViewEvent.ShowProMessage
                )
            }
        }
    }

    fun openEditDialog() = viewModelScope.launch {
        viewState.value.myMapPoint?.let {
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.EditPlace(
                    id = it.id
                )
            )
        }
    }

    fun navigateToBeginning() = viewModelScope.launch {
        viewState.value.myMapPoint?.let { place ->
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.NavigateToBeginning(
                    position = place.position,
                    name = place.name
                )
            )
        }
    }

    fun addPointBetween() = viewModelScope.launch {
        viewState.value.myMapPoint?.let { place ->
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.AddPointBetween(
                    position = place.position,
                    name = place.name
                )
            )
        }
    }

    fun navigateToTheEnd() = viewModelScope.launch {
        viewState.value.myMapPoint?.let { place ->
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.NavigateToTheEnd(
                    position = place.position,
                    name = place.name
                )
            )
        }
    }

    /**
     * Only the position is sent; the name is not included, unlike the other navigation events.
     */
    fun navigateByGoogleMaps() = viewModelScope.launch {
        viewState.value.myMapPoint?.let { detail ->
            mutableViewEvent.emitEvent(
                MyPointDetailViewEvent.NavigateByGoogleMaps(detail.position)
            )
        }
    }
}
