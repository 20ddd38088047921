/*
 * Drives a map altitude panel. It follows the user's location and the map position, fetches an
 * elevation for each through AltitudeRepository, and emits AltitudeViewResult values that the base
 * model folds into AltitudeViewState. Location work starts only after the permission flow reports
 * it as granted: the model waits for one location, then subscribes to slow updates. Elevation
 * fetches run only while the panel is visible, the location is a Success and the session is pro.
 * Each kind of fetch has its own job, and a request that arrives while that job is active is
 * dropped.
 */
package pl.norririo.galmelia.userMap.userFeature.map.altitudePanel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.AndroidStateModel
import pl.norririo.galmelia.coreAndroid.elevation.AltitudeRepository
import pl.norririo.galmelia.coreAndroid.extensions.toLatLngAlt
import pl.norririo.galmelia.coreAndroid.location.LocationRequests
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userMap.userFeature.map.viewData.MapState

internal class MapAltitudeModel(
    scope: CoroutineScope,
    private val permissions: SuspendPermissions,
    private val altitudeRepository: AltitudeRepository,
    private val currentUserStorage: CurrentUserStorage,
    private val observeLocationListener: ObserveLocationListener
) : AndroidStateModel<AltitudeViewState, AltitudeViewResult, Unit>(
    scope,
    AltitudeViewState()
) {

    /**
     * These jobs hold the running fetch so that overlapping requests are skipped, not queued. A
     * skipped position is not retried later.
     */
    private var loadPointElevationJob: Job? = null
    private var loadUserElevationJob: Job? = null
    // Set when the panel is reopened, so the map elevation is reloaded once the next location arrives
    private var reloadMapElevation = false

    init {
        permissions
            .observeLocation()
            .onEach { isLocationGranted: Boolean ->
                if (!isLocationGranted) return@onEach

                // The first location is handled before the continuous subscription starts, so the
                // state already holds a location when updates begin.
                val locationState = observeLocationListener.waitForLocation(permissions)
                if (locationState is LocationState.Success) onNewLocation(locationState)

                startObservingLocation()
            }
            .launchIn(modelScope)
    }

    private fun startObservingLocation() {
        observeLocationListener.observeLocation(
            scope = modelScope,
            locationRequest = LocationRequests.slowLocationRequest,
            permissions = permissions
        ) { locationState: LocationState ->
            modelScope.launch { onNewLocation(locationState) }
        }
    }

    suspend fun onNewLocation(newState: LocationState) {
        sendResult(AltitudeViewResult.NewLocationState(newState))

        loadUserElevation(newState)

        // The flag is consumed by the first location after the panel reopens, so this extra reload
        // happens at most once per reopen.
        if (reloadMapElevation) {
            reloadMapElevation = false
            viewState.value.mapPosition?.let { loadPointElevation(it) }
        }
    }

    fun setMapState(mapState: MapState) =
        modelScope.launch {
            sendResult(AltitudeViewResult.SetState(mapState))
        }

    fun onMapMoved(position: LatLngAlt) {
        modelScope.launch {
            checkLocation()
            sendResult(AltitudeViewResult.NewMapPosition(position))
        }
        // This runs outside the coroutine launched above, so it may check state from before
        // checkLocation and NewMapPosition take effect.
        loadPointElevation(position)
    }

    private fun loadPointElevation(position: LatLngAlt) {
        if (loadPointElevationJob?.isActive == true) return
        if (viewState.value.isPanelVisible.not()) return
        if (viewState.value.locationState !is LocationState.Success) return
        if (currentUserStorage.currentUserSession.isPro.not()) return

        loadPointElevationJob = modelScope.launch {
            // The repository calls this lambda to report loading. Emitting is suspending, so it is
            // launched as a child of this job.
            val distance = altitudeRepository.getAltitude(position) {
                launch { sendResult(AltitudeViewResult.LoadingAltitude) }
            }
            sendResult(AltitudeViewResult.NewMapAltitude(distance))
        }
    }

    private suspend fun loadUserElevation(locationState: LocationState) {
        if (viewState.value.isPanelVisible.not()) return
        // Without a Success location or a pro session, the user altitude is reset to null rather
        // than left stale.
        if (locationState !is LocationState.Success || currentUserStorage.currentUserSession.isPro.not()) {
            sendResult(AltitudeViewResult.NewUserAltitude(null))
            return
        }

        val position = locationState.location.toLatLngAlt()

        if (loadUserElevationJob?.isActive == true) return

        loadUserElevationJob = modelScope.launch {
            val distance = altitudeRepository.getAltitude(position) {
                launch { sendResult(AltitudeViewResult.LoadingAltitude) }
            }
            sendResult(AltitudeViewResult.NewUserAltitude(distance))
        }
    }

    fun changePanelState() = modelScope.launch {
        // This inverts the current visibility. A hidden panel yields true, which both shows it and
        // triggers a reload.
        val isAltitudePanelShown = viewState.value.isPanelVisible.not()
        sendResult(AltitudeViewResult.IsPanelShown(isAltitudePanelShown))
        if (isAltitudePanelShown) reloadPanelState()
    }

    private fun reloadPanelState() = modelScope.launch {
        reloadMapElevation = true

        // The map elevation is tried now and again on the next location, in case this attempt is
        // skipped because no Success location is known yet.
        viewState.value.mapPosition?.let { loadPointElevation(it) }

        viewState.value.locationState?.let { loadUserElevation(it) }

        checkLocation()

        sendResult(AltitudeViewResult.ReloadState)
    }

    private suspend fun checkLocation() {
        // The model falls back to the last saved location only when it holds no Success location.
        // Passing it through onNewLocation also starts the user elevation fetch.
        if (viewState.value.locationState !is LocationState.Success){
            onNewLocation(observeLocationListener.getLastSavedLocation())
        }
    }

}
