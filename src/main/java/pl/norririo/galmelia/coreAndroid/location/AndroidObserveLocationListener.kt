/*
 * Forwards each location call to the coroutine location library's top-level functions. They are
 * imported under aliases so they do not clash with this class's own method names.
 */
package pl.norririo.galmelia.coreAndroid.location

import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.norririo.library.coroutineLocation.provider.getLastSavedLocation as lastSavedLocation
import pl.norririo.library.coroutineLocation.provider.observeLocation as observe
import pl.norririo.library.coroutineLocation.provider.waitForLocation as waitFor
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * [ObserveLocationListener] on the coroutine location library (the fused provider).
 */
class AndroidObserveLocationListener : ObserveLocationListener {

    /**
     * A null permissions argument falls back to the CoroutinePermissions singleton; the Job comes
     * straight from the library.
     */
    override fun observeLocation(
        scope: CoroutineScope,
        locationRequest: LocationRequest,
        permissions: SuspendPermissions?,
        listener: (LocationState) -> Unit,
    ): Job = observe(scope, locationRequest, permissions ?: CoroutinePermissions.getInstance(), listener)

    /**
     * Waits with the shared fast, high-accuracy request and passes the library a limit of
     * WAIT_TIME_IN_SECONDS.
     */
    override suspend fun waitForLocation(permissions: SuspendPermissions): LocationState =
        waitFor(LocationRequests.fastLocationRequest, permissions, WAIT_TIME_IN_SECONDS)

    override fun getLastSavedLocation(): LocationState = lastSavedLocation()

    private companion object {
        // Ten seconds, the limit handed to waitFor.
        const val WAIT_TIME_IN_SECONDS = 10
    }
}
