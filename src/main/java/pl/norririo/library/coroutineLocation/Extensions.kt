/*
 * Maps Play services location outputs to a LocationState: Success carries a location, and
 * NoLocation stands for any case without one.
 */
package pl.norririo.library.coroutineLocation

import android.location.Location
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Task
import pl.norririo.library.coroutineLocation.state.LocationState

fun Task<Location>.toLocationState(): LocationState {
    // The result may only be read from a successful task.
    val location = if (isSuccessful) result else null
    // A failed task and a successful one with a null result both become NoLocation.
    return if (location != null) LocationState.Success(location) else LocationState.NoLocation
}

fun LocationResult.toLocationState(): LocationState {
    return if (lastLocation != null) LocationState.Success(lastLocation!!) else LocationState.NoLocation
}
