/*
 * Wraps an internal fused-provider source behind resume and pause. While it is resumed, one
 * coroutine in the given scope collects a fresh subscription, stores each state and re-emits it
 * into a replaying shared flow. getLastLocation checks permission and the device setting, then
 * asks the client once and stores the result the same way.
 */
package pl.norririo.library.location.provider

import android.annotation.SuppressLint
import com.google.android.gms.location.FusedLocationProviderClient
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.location.configuration.LocationContext
import pl.norririo.library.location.extensions.asLocationState
import pl.norririo.library.location.extensions.isLocationEnabled
import pl.norririo.library.location.facade.LocationFacade
import pl.norririo.library.location.request.LocationRequest
import pl.norririo.library.location.state.LocationState

/**
 * Fused-provider updates for one request. While resumed it forwards every state of the internal
 * provider, keeping each one as the last cached (and each fix as the last saved) location.
 */
class AndroidLocationProvider(
    request: LocationRequest,
    private val client: FusedLocationProviderClient,
    private val scope: CoroutineScope,
    private val permissions: SuspendPermissions = CoroutinePermissions.getInstance()
) : LocationProvider {

    private val internalProvider = AndroidLocationInternalProvider(
        request = request,
        client = client,
        scope = scope,
        suspendPermissions = permissions
    )

    /**
     * A replay of one gives a late subscriber the latest state at once, even after pause.
     */
    private val locationFlow = MutableSharedFlow<LocationState>(replay = 1)
    private var forwardJob: Job? = null

    /**
     * Returns the same flow every time; nothing arrives in it until resume.
     */
    override fun requestLocationUpdates(): MutableSharedFlow<LocationState> = locationFlow

    override fun resume() {
        // A resume while forwarding is already active does nothing, so repeated resumes do not
        // start a second collection.
        if (forwardJob?.isActive == true) return
        forwardJob = scope.launch {
            internalProvider.newSubscriberForLocationFlow().collect { state ->
                LocationFacade.storage.cacheAndSaveIfPossible(state)
                // Emitted only after storing, so by the time subscribers see a state the storage
                // already holds it.
                locationFlow.emit(state)
            }
        }
    }

    override fun pause() {
        forwardJob?.cancel()
        forwardJob = null
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): LocationState {
        if (!permissions.hasPermissionLocation()) return LocationState.NoPermission
        if (!LocationContext.context.isLocationEnabled()) return LocationState.Disabled
        // Bridges the client's callback to a suspend call; resuming only while the continuation is
        // active ignores a callback that arrives after cancellation.
        val state = suspendCancellableCoroutine { continuation ->
            try {
                client.lastLocation.asLocationState { state ->
                    if (continuation.isActive) continuation.resume(state)
                }
            } catch (exception: SecurityException) {
                // Permission can be revoked between the check above and the call to the client.
                continuation.resume(LocationState.NoPermission)
            }
        }
        LocationFacade.storage.cacheAndSaveIfPossible(state)
        return state
    }
}
