/*
 * Holds the button mode in a state flow and sends camera instructions as one-off events. Following
 * runs as one location-observing job in the view model scope, alongside a navigation controller
 * that shares the event flow. Every mode change first stops both, then sets the state, then starts
 * what the new mode needs. Failures that stop following return the button to IDLE.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.architecture.EventFlow
import pl.norririo.library.coroutineLocation.provider.observeLocationWithPreLoad
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * The user location button of a map. A click goes IDLE -> FOLLOW_LOCATION (the camera follows
 * each new position) -> FOLLOW_ROTATION (the map also turns with the user's heading) -> IDLE.
 * Moving the map by hand stops following.
 */
class UserLocationViewModel(
    private val permissions: SuspendPermissions,
) : ViewModel() {

    private val mutableStateData = MutableStateFlow(UserLocationViewState())
    val stateData: StateFlow<UserLocationViewState> = mutableStateData

    private val eventFlow = EventFlow<UserLocationViewEvent>(replay = 0)
    val viewEvent: Flow<UserLocationViewEvent> = eventFlow.asFlow()

    /**
     * Shares the event flow and the scope, so navigation events reach the same view; stopFollowing
     * stops it too.
     */
    private val followNavigationController =
        FollowNavigationController(eventFlow, permissions, viewModelScope)
    private var followJob: Job? = null

    private val state: UserLocationButtonState get() = mutableStateData.value.buttonStateUser

    fun onSimpleUserLocationButtonClicked() {
        when (state) {
            // From navigation, a click falls back to plain following instead of moving on to the
            // next mode.
            UserLocationButtonState.IDLE,
            UserLocationButtonState.FOLLOW_NAVIGATION -> startFollowing(UserLocationButtonState.FOLLOW_LOCATION)
            UserLocationButtonState.FOLLOW_LOCATION -> startFollowing(UserLocationButtonState.FOLLOW_ROTATION)
            UserLocationButtonState.FOLLOW_ROTATION -> resetToDefaultState()
        }
    }

    fun onUserLocationNavigationButtonClicked() {
        // Ends any location-following job before navigation takes over.
        stopFollowing()
        setState(UserLocationButtonState.FOLLOW_NAVIGATION)
        followNavigationController.observeUserLocation(locationRequest())
    }

    /** The user moved the map: the camera stops following; a turned map keeps its bearing. */
    fun onUserMovedMap() {
        // Unlike resetToDefaultState, this sends no ResetCamera event.
        if (state == UserLocationButtonState.IDLE) return
        stopFollowing()
        setState(UserLocationButtonState.IDLE)
    }

    /** Stops following and turns the map back north. */
    fun resetToDefaultState() {
        stopFollowing()
        setState(UserLocationButtonState.IDLE)
        viewModelScope.launch { eventFlow.emitEvent(UserLocationViewEvent.ResetCamera) }
    }

    private fun startFollowing(newState: UserLocationButtonState) {
        // Cancelling first means each step, for example FOLLOW_LOCATION to FOLLOW_ROTATION,
        // restarts observation with a single live job.
        stopFollowing()
        setState(newState)
        followJob = viewModelScope.observeLocationWithPreLoad(
            locationRequest = locationRequest(),
            coroutinePermissions = permissions,
            preLoadMaxAge = 5.minutes,
        ) { locationState -> onLocationState(locationState) }
    }

    private suspend fun onLocationState(locationState: LocationState) {
        when (locationState) {
            is LocationState.Success -> {
                val location = locationState.location
                val position = LatLngAlt.create(location.latitude, location.longitude, location.altitude)
                eventFlow.emitEvent(UserLocationViewEvent.ShowUserPosition(position))
                // The state is read on each update, so bearing events go out only in
                // FOLLOW_ROTATION and only for fixes that have a bearing.
                if (state == UserLocationButtonState.FOLLOW_ROTATION && location.hasBearing()) {
                    eventFlow.emitEvent(UserLocationViewEvent.SetNewBearing(location.bearing.toDouble()))
                }
            }
            // Permission and disabled-setting failures end following; a missing fix only informs
            // the view and keeps observing.
            LocationState.NoPermission -> stopWith(UserLocationViewEvent.NoPermission)
            LocationState.LocationDisabled -> stopWith(UserLocationViewEvent.LocationDisabled)
            LocationState.NoLocation -> eventFlow.emitEvent(UserLocationViewEvent.NoLocationFound)
        }
    }

    private suspend fun stopWith(event: UserLocationViewEvent) {
        stopFollowing()
        setState(UserLocationButtonState.IDLE)
        eventFlow.emitEvent(event)
    }

    private fun stopFollowing() {
        followJob?.cancel()
        followJob = null
        // Also ends navigation observation, so a mode change leaves at most the new mode's work
        // running.
        followNavigationController.stop()
    }

    private fun setState(newState: UserLocationButtonState) {
        // copy keeps the icon rotation while the mode changes.
        mutableStateData.value = mutableStateData.value.copy(buttonStateUser = newState)
    }

    /**
     * High accuracy with a one-second interval, built anew for each start.
     */
    private fun locationRequest(): LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, LOCATION_INTERVAL_MILLIS).build()

    private companion object {
        const val LOCATION_INTERVAL_MILLIS = 1000L
    }
}
