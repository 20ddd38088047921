package pl.norririo.library.coroutineLocation.provider

import com.google.android.gms.location.LocationRequest
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException
import pl.norririo.library.coroutineLocation.Logger
import pl.norririo.library.coroutineLocation.state.LocationState
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions

internal suspend fun waitForLocation(
    locationRequest: LocationRequest,
    coroutinePermissions: SuspendPermissions,
    waitTimeInSeconds: Int
): LocationState = coroutineScope {
    // Whole seconds become a Duration, for example 5 gives 5s, and the overload below does the
    // actual waiting.
    waitForLocation(
        locationRequest = locationRequest,
        coroutinePermissions = coroutinePermissions,
        waitTime = waitTimeInSeconds.toDuration(DurationUnit.SECONDS)
    )
}

/**
 * This function will return as faster as possible if Success state will be found.
 *
 * @param locationRequest is required to call the appropriate api
 * @param coroutinePermissions is required to inform user that we do not have a permission
 * @param waitTime a time to wait so that the cold flow can be processed, if the waiting is interrupted by achieving [LocationState.Success],
 * the waiting process is not continued until the default state is reached
 */
internal suspend fun waitForLocation(
    locationRequest: LocationRequest,
    coroutinePermissions: SuspendPermissions,
    waitTime: Duration
): LocationState = coroutineScope {
    Logger.waitingForLocation(waitTime.inWholeSeconds.toInt())
    val done: CompletableDeferred<LocationState> = CompletableDeferred()
    // This is returned when the wait ends without a Success, and it stays NoLocation if no state
    // arrives at all.
    var lastState: LocationState = LocationState.NoLocation
    val job = observeLocation(
        scope = this,
        locationRequest = locationRequest,
        coroutinePermissions = coroutinePermissions
    ) { newState ->
        if (done.isActive) {
            // Only the first Success ends the wait early. The isActive check drops every state
            // that arrives after completion.
            if (newState is LocationState.Success) {
                Logger.waitingCancelledGotSuccess()
                done.complete(newState)
            }
            lastState = newState
        }
    }
    val deferred = async {
        delay(waitTime)
    }
    // A CancellationException means the timer was stopped after a Success, so only a full wait
    // completes with the last state.
    deferred.invokeOnCompletion {
        if (it !is CancellationException) {
            Logger.waitingFinished(waitTime.inWholeSeconds.toInt(), lastState)
            done.complete(lastState)
        }
    }
    val state = done.await()
    // Both children must be cancelled, because coroutineScope does not return until all its
    // children finish.
    job.cancel()
    deferred.cancel()
    return@coroutineScope state
}
