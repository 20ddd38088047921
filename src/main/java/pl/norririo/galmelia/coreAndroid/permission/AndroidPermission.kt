/*
 * Adapts the permission library to the Permissions interface, asking the user when each method is
 * called.
 */
package pl.norririo.galmelia.coreAndroid.permission

import pl.norririo.library.coroutinePermission.CoroutinePermissions
import pl.norririo.library.coroutinePermission.staticPermission.SuspendPermissions
import pl.norririo.library.presentationUtils.permissions.Permissions

/** [Permissions] asked of the user through the application's [SuspendPermissions]. */
class AndroidPermission(private val permissions: SuspendPermissions) : Permissions {
    override suspend fun getCameraPermission(): Boolean = permissions.requestCamera()

    /**
     * Null when the injected permissions are not a CoroutinePermissions, since only that type
     * offers the notification request.
     */
    override suspend fun getNotificationPermission(): Boolean? =
        (permissions as? CoroutinePermissions)?.requestNotifications()
}
