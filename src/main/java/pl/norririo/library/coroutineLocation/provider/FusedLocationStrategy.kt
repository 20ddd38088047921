/*
 * Supplies locations from the fused location provider. startListening first asks for location
 * permission and reports NoPermission or LocationDisabled states. It then registers a callback on
 * the main looper that turns each result into a LocationState for the listener. The continuation
 * is never resumed, so the call suspends until its caller is cancelled, and cancelling removes the
 * callback. The last-location and enabled checks go to InternalLastLocationProvider.
 */
package pl.norririo.library.coroutineLocation.provider

import android.annotation.SuppressLint
import android.os.Looper
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import pl.norririo.library.coroutineLocation.LocationStrategy
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.state.LocationStateListener
import pl.norririo.library.coroutineLocation.toLocationState
import pl.norririo.library.coroutinePermission.location.LocationPermission
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * Locations from Google's fused location provider.
 */
internal class FusedLocationStrategy : LocationStrategy {

    private val lastLocationProvider by lazy { InternalLastLocationProvider() }

    override fun isLocationEnabled(): Boolean = lastLocationProvider.isLocationEnabled()

    override suspend fun getLastUserLocation(): LocationState = lastLocationProvider.getLastLocation()

    @SuppressLint("MissingPermission")
    override suspend fun startListening(
        coroutinePermissions: SuspendPermissions,
        locationRequest: LocationRequest,
        locationListener: LocationStateListener
    ) {
        // NONE ends the call after a single NoPermission state. Either FINE or COARSE lets
        // listening go on.
        if (coroutinePermissions.requestLocation() == LocationPermission.NONE) {
            locationListener.onNewState(LocationState.NoPermission)
            return
        }
        // Reporting LocationDisabled does not stop the call here; updates are still requested
        // below.
        if (!isLocationEnabled()) {
            locationListener.onNewState(LocationState.LocationDisabled)
        }
        val client = CoroutineLocationInitProvider.provider
        // Registration runs on the main thread, the same looper the callbacks are delivered on.
        withContext(Dispatchers.Main) {
            suspendCancellableCoroutine<Unit> { continuation ->
                val callback = object : LocationCallback() {
                    override fun onLocationResult(result: LocationResult) {
                        locationListener.onNewState(result.toLocationState())
                    }

                    override fun onLocationAvailability(availability: LocationAvailability) {
                        // A loss of availability is reported only when the device's location
                        // setting is also off. A temporary loss with the setting on sends nothing.
                        if (!availability.isLocationAvailable && !isLocationEnabled()) {
                            locationListener.onNewState(LocationState.LocationDisabled)
                        }
                    }
                }
                try {
                    client.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                } catch (exception: SecurityException) {
                    locationListener.onNewState(LocationState.NoPermission)
                }
                // After registration, cancelling the caller's job is the only way out of this
                // call, and cancelling unregisters the callback.
                continuation.invokeOnCancellation { client.removeLocationUpdates(callback) }
            }
        }
    }
}
