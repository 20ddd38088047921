package pl.norririo.galmelia.coreAndroid.location

import com.google.android.gms.location.LocationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * Location updates for a screen's model: observed in its scope, awaited once, or the last saved.
 */
interface ObserveLocationListener {
    /** A null [permissions] uses the application's permissions. */
    fun observeLocation(
        scope: CoroutineScope,
        locationRequest: LocationRequest,
        permissions: SuspendPermissions?,
        listener: (LocationState) -> Unit,
    ): Job

    suspend fun waitForLocation(permissions: SuspendPermissions): LocationState

    fun getLastSavedLocation(): LocationState
}
