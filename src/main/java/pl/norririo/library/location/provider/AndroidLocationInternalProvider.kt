package pl.norririo.library.location.provider

import android.annotation.SuppressLint
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.location.configuration.LocationContext
import pl.norririo.library.location.extensions.isLocationEnabled
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.mapping.AndroidLocationRequestMapper
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.model.Location
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.state.LocationState

/**
 * Turns fused location updates into one shared stream of LocationState. The init block decides
 * when updates run, and the callback below feeds results and availability changes into the stream.
 */
class AndroidLocationInternalProvider(
    val request: LocationRequest,
    val client: FusedLocationProviderClient,
    val scope: CoroutineScope,
    val suspendPermissions: SuspendPermissions
) {
    /**
     * With replay of 1, each new collector gets the latest state at once. With no extra buffer,
     * emit suspends until every subscriber can take the value.
     */
    internal val locationFlow = MutableSharedFlow<LocationState>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    init {
        // Location updates run only while there are subscribers and the permission is granted
        scope.launch {
            // Each permission emission also re-checks whether location services are on, so
            // Disabled can be pushed even while updates are stopped.
            val hasPermissionFlow = suspendPermissions.observeLocation()
                .onEach {
                    checkEnabled()
                }
            // The flag is true only when at least one collector exists and permission is granted.
            // distinctUntilChanged stops repeated values from registering or removing the callback
            // a second time.
            combine(
                locationFlow.subscriptionCount.map { it > 0 },
                hasPermissionFlow
            ) { hasSubscribers, hasPermission ->
                hasSubscribers && hasPermission
            }
                .distinctUntilChanged()
                .collect(::stateChanged)
        }
    }

    /**
     * Every caller gets the same shared flow. Permission is requested in the background, and
     * collecting the flow raises subscriptionCount, which the init pipeline uses to start updates.
     */
    fun newSubscriberForLocationFlow(): MutableSharedFlow<LocationState> {
        scope.launch {
            suspendPermissions.requestLocation()
        }
        return locationFlow
    }

    /**
     * The same callback instance is used to register and to remove updates, so
     * removeLocationUpdates can match it.
     */
    private val callback = object : LocationCallback() {

        // Holds the last successful location so it can be emitted again once location services
        // come back on.
        var cachedLocation: Location? = null
        // Set only after Disabled was emitted from this callback, so the recovery path runs only
        // after a real outage.
        var wasDisabled: Boolean = false

        override fun onLocationResult(result: LocationResult) {
            // Results without a last location are ignored. The emit runs in a coroutine because
            // emit suspends.
            result.lastLocation?.let { location ->
                scope.launch {
                    with(location.toMultiplatformLocation()) {
                        cachedLocation = this@with
                        locationFlow.emit(LocationState.Success(this@with))
                    }
                }
            }
        }

        // Unavailability becomes Disabled only if the system setting is still off after 3 seconds.
        // A brief signal loss while the setting is on emits nothing.
        override fun onLocationAvailability(result: LocationAvailability) {
            if (result.isLocationAvailable.not()) {
                scope.launch {
                    delay(3000)
                    if (LocationContext.context.isLocationEnabled().not()) {
                        locationFlow.emit(LocationState.Disabled)
                        wasDisabled = true
                    }
                }
            } else {
                // On recovery, the cached location is emitted again after 3 seconds, but only if
                // one exists and Disabled was emitted earlier.
                cachedLocation?.let { location ->
                    if (wasDisabled) {
                        scope.launch {
                            delay(3000)
                            locationFlow.emit(LocationState.Success(location))
                            wasDisabled = false
                        }
                    }
                }
            }
        }
    }

    internal suspend fun stateChanged(
        shouldObserveLocation: Boolean
    ) {
        if (shouldObserveLocation) {
            startRequestingLocation()
        } else {
            stopRequestingLocation()
        }
    }

    /**
     * Permission is not checked here. stateChanged only calls this once the permission flow has
     * reported it granted.
     */
    @SuppressLint("MissingPermission")
    private suspend fun startRequestingLocation() {
        val androidRequest = request.run(AndroidLocationRequestMapper::map)
        // The looper argument is null, so callbacks are delivered on the looper of the calling
        // thread, which the main dispatcher supplies.
        withContext(LocationFacade.mainDispatcher) {
            client.requestLocationUpdates(
                androidRequest,
                callback,
                null
            )
        }
    }

    /**
     * Only pushes Disabled. The matching Success after recovery comes from the callback.
     */
    private suspend fun checkEnabled() {
        if (LocationContext.context.isLocationEnabled().not()) {
            locationFlow.emit(LocationState.Disabled)
        }
    }

    /**
     * cachedLocation and wasDisabled are not cleared here, so they carry over to the next time
     * updates start.
     */
    private suspend fun stopRequestingLocation() {
        withContext(LocationFacade.mainDispatcher) {
            client.removeLocationUpdates(
                callback
            )
        }
    }
}
