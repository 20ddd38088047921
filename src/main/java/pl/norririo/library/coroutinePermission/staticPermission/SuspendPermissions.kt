package pl.norririo.library.coroutinePermission.staticPermission

import kotlinx.coroutines.flow.Flow
import pl.norririo.library.coroutinePermission.location.LocationPermission

/**
 * Runtime permissions as suspending calls: a request suspends until the user answers.
 */
interface SuspendPermissions {

    suspend fun requestLocation(): LocationPermission

    suspend fun hasPermissionLocation(): Boolean

    /**
     * Emits whether location access is granted, now and after every change.
     */
    fun observeLocation(): Flow<Boolean>

    suspend fun requestCamera(): Boolean

    suspend fun requestExternalStorageWrite(): Boolean

    suspend fun hasPermissionExternalStorageWrite(): Boolean
}
