/*
 * Turns location updates into navigation view events. observeUserLocation starts one IO-dispatched
 * job that collects location states for the given request and permission helper. Each state is
 * handed to a handler in its own coroutine, which emits the matching UserLocationViewEvent. A
 * successful fix becomes SetNewNavigationBearing with latitude, longitude, altitude and the fix's
 * bearing, while the other states each emit a plain event. A new observeUserLocation call or stop
 * cancels the running observation.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import android.location.Location
import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.coroutineLocation.provider.observeLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.latLngAlt.BaseLatLngAlt
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.architecture.EventFlow

class FollowNavigationController(
    private val locationViewEvent: EventFlow<UserLocationViewEvent>,
    private val permissions: SuspendPermissions,
    coroutineScope: CoroutineScope,
) : CoroutineScope by coroutineScope {

    /**
     * The single running observation, replaced by each observeUserLocation call and cancelled by
     * stop.
     */
    private var followUserJob: Job? = null

    fun observeUserLocation(request: LocationRequest) {
        // Cancelling first keeps at most one collector alive, so calling again with a new request
        // replaces the old stream instead of doubling every event.
        followUserJob?.cancel()
        followUserJob = launch(DispatcherProvider.IO) {
            observeLocation(this, request, permissions) { onNewLocationState(it) }
        }
    }

    /**
     * Launched in the controller's own scope and default context, not inside followUserJob, so a
     * handler that has already started still emits after stop. The returned Job lets a caller wait
     * for that emission.
     */
    internal fun onNewLocationState(locationState: LocationState): Job = launch {
        when (locationState) {
            is LocationState.Success -> onSuccessState(locationState)
            LocationState.NoPermission -> onNoPermissionState()
            LocationState.LocationDisabled -> onLocationDisabledState()
            LocationState.NoLocation -> onNoLocationState()
        }
    }

    internal suspend fun onLocationDisabledState() {
        locationViewEvent.emitEvent(UserLocationViewEvent.LocationDisabled)
    }

    internal suspend fun onNoPermissionState() {
        locationViewEvent.emitEvent(UserLocationViewEvent.NoPermission)
    }

    internal suspend fun onNoLocationState() {
        locationViewEvent.emitEvent(UserLocationViewEvent.NoLocationFound)
    }

    internal suspend fun onSuccessState(locationState: LocationState.Success) {
        // The Float bearing is widened to Double, so a bearing of 90f is sent as 90.0 alongside
        // the converted point.
        locationState.location.run { propagateNewLocationState(toLatLngAlt(), bearing.toDouble()) }
    }

    fun stop() {
        followUserJob?.cancel()
    }

    private suspend fun propagateNewLocationState(point: LatLngAlt, bearing: Double) {
        locationViewEvent.emitEvent(UserLocationViewEvent.SetNewNavigationBearing(point, bearing))
    }

    private fun Location.toLatLngAlt(): LatLngAlt = BaseLatLngAlt(latitude, longitude, altitude)
}
