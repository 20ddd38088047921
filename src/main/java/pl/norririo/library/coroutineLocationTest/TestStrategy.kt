/*
 * Implements LocationStrategy by delegating each call to a TestProvider, so the enabled flag, last
 * location and listening in test mode all come from that provider.
 */
package pl.norririo.library.coroutineLocationTest

import com.google.android.gms.location.LocationRequest
import pl.norririo.library.coroutineLocation.LocationStrategy
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.state.LocationStateListener
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

class TestStrategy(
    val testProvider: TestProvider
) : LocationStrategy {

    override fun isLocationEnabled(): Boolean {
        return testProvider.isLocationEnabled()
    }

    override suspend fun getLastUserLocation(): LocationState {
        return testProvider.getLastUserLocation()
    }

    override suspend fun startListening(
        coroutinePermissions: SuspendPermissions,
        locationRequest: LocationRequest,
        locationListener: LocationStateListener
    ) {
        // The permissions argument is unused, so no permission check happens here; only the
        // request and listener are registered with the provider.
        testProvider.registerRequest(locationRequest, locationListener)
    }
}
