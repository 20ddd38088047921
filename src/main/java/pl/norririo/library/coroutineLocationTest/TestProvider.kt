package pl.norririo.library.coroutineLocationTest

import com.google.android.gms.location.LocationRequest
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.state.LocationStateListener

/**
 * What [TestStrategy] answers in test mode: the test sets whether location is enabled and the last
 * location, and sends states to every listener that registered a request.
 */
class TestProvider {

    var locationEnabled: Boolean = true
    var lastLocation: LocationState = LocationState.NoLocation
    private val listeners = mutableListOf<LocationStateListener>()

    fun isLocationEnabled(): Boolean = locationEnabled

    fun getLastUserLocation(): LocationState = lastLocation

    fun registerRequest(locationRequest: LocationRequest, locationListener: LocationStateListener) {
        listeners += locationListener
    }

    fun send(state: LocationState) {
        lastLocation = state
        listeners.toList().forEach { it.onNewState(state) }
    }
}
