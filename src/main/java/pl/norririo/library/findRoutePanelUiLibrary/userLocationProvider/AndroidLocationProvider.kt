/*
 * Supplies the user's location by waiting on the given location request, under the given
 * permissions, for a fixed limit.
 */
package pl.norririo.library.findRoutePanelUiLibrary.userLocationProvider

import com.google.android.gms.location.LocationRequest
import pl.norririo.library.coroutineLocation.provider.waitForLocation
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/** [UserLocationProvider] on the coroutine location library. */
class AndroidLocationProvider(
    private val fastLocationRequest: LocationRequest,
    private val permissions: SuspendPermissions
) : UserLocationProvider {

    override suspend fun getUserLocation(): LocationState =
        waitForLocation(fastLocationRequest, permissions, WAIT_TIME_IN_SECONDS)

    private companion object {
        // The limit handed to waitForLocation on every call.
        const val WAIT_TIME_IN_SECONDS = 10
    }
}
