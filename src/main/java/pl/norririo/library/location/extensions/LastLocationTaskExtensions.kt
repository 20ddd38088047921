/*
 * Turns the completion of a last-location task into a LocationState passed to a callback: a
 * SecurityException gives NoPermission, a successful non-null result gives Success, and anything
 * else gives NoLocation.
 */
package pl.norririo.library.location.extensions

import android.location.Location
import com.google.android.gms.tasks.Task
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.location.state.LocationState

fun Task<Location>.asLocationState(listener: (LocationState) -> Unit) {
    addOnCompleteListener {
        listener(
            kotlin.runCatching {
                toLocationState(it)
            }.getOrDefault(LocationState.NoPermission)
        )
    }
}

private fun toLocationState(task: Task<Location>): LocationState {
    if (task.exception is SecurityException) return LocationState.NoPermission
    // The result is read only on success, because reading the result of a failed task throws.
    val result = if (task.isSuccessful) task.result else null
    return if (task.isSuccessful && result != null) LocationState.Success(result.toMultiplatformLocation())
    else LocationState.NoLocation
}
