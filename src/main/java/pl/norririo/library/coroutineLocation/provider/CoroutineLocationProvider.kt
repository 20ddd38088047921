package pl.norririo.library.coroutineLocation.provider

import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.library.coroutineLocation.CoroutineLocationSettings
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutineLocation.storage.LocationCache
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

/**
 * Listens for locations in scope until the returned job is cancelled; every state is also kept as
 * the last cached one, and every fix as the last saved one.
 */
internal fun observeLocation(
    scope: CoroutineScope,
    locationRequest: LocationRequest,
    coroutinePermissions: SuspendPermissions,
    listener: (LocationState) -> Unit
): Job = scope.launch {
    CoroutineLocationSettings.strategy.startListening(coroutinePermissions, locationRequest) { state ->
        LocationCache.update(state)
        listener(state)
    }
}

/**
 * Hands over the saved location first (when not older than preLoadMaxAge), then every new state.
 */
fun CoroutineScope.observeLocationWithPreLoad(
    locationRequest: LocationRequest,
    coroutinePermissions: SuspendPermissions,
    preLoadMaxAge: Duration,
    listener: suspend (LocationState) -> Unit
): Job = launch {
    getLastSavedLocation(preLoadMaxAge).let { saved ->
        if (saved is LocationState.Success) listener(saved)
    }
    observeLocation(this, locationRequest, coroutinePermissions) { state ->
        launch { listener(state) }
    }
}

fun getLastCachedLocation(): LocationState = LocationCache.cached

/**
 * @return the last saved fix, or NoLocation when there is none or it is older than notOlderThan
 */
fun getLastSavedLocation(notOlderThan: Duration? = null): LocationState =
    LocationCache.saved(notOlderThan?.inWholeMilliseconds) ?: LocationState.NoLocation
