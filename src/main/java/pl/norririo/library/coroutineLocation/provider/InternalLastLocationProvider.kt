/*
 * Reports the device's last known location as a LocationState, first checking that GPS or network
 * location is on. getLastLocation suspends until the fused provider's lastLocation task completes,
 * then converts the result with toLocationState. isLocationEnabled answers the on/off question
 * through the system LocationManager. The provider and context come from
 * CoroutineLocationInitProvider and are read lazily on first access, not when the class is
 * constructed.
 */
package pl.norririo.library.coroutineLocation.provider

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.norririo.library.coroutineLocation.initalizer.CoroutineLocationInitProvider
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.toLocationState

internal class InternalLastLocationProvider {
    private val provider: FusedLocationProviderClient by lazy { CoroutineLocationInitProvider.provider }
    private val context: Context by lazy { CoroutineLocationInitProvider.appContext }

    suspend fun getLastLocation(): LocationState = suspendCancellableCoroutine { continuation ->
        try {
            // When location is off, this resumes with LocationDisabled and never calls the fused
            // provider.
            if(!isLocationEnabled()) {
                continuation.resume(LocationState.LocationDisabled)
            } else {
                provider.lastLocation.addOnCompleteListener { task ->
                    try {
                        // If converting the completed task throws, the caller still gets
                        // NoPermission rather than an exception.
                        continuation.resume(task.toLocationState())
                    } catch (exception: Throwable) {
                        continuation.resume(LocationState.NoPermission)
                    }
                }
            }
        } catch (exception: Throwable) {
            // any failure while requesting the location is reported as a missing permission
            continuation.resume(LocationState.NoPermission)
        }
    }

    fun isLocationEnabled(): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gpsLocationEnabled = isGpsEnabled(manager)
        val networkLocationEnabled = isNetworkLocationEnabled(manager)
        // Either source is enough: with GPS off and network on, false or true gives true.
        return gpsLocationEnabled or networkLocationEnabled
    }

    /**
     * If isProviderEnabled throws, the provider counts as disabled rather than the error
     * propagating.
     */
    private fun isNetworkLocationEnabled(manager: LocationManager): Boolean {
        return try {
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ignored: Exception) {
            false
        }
    }

    private fun isGpsEnabled(lm: LocationManager): Boolean {
        return try {
            lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (exception: Exception) {
            false
        }
    }
}
