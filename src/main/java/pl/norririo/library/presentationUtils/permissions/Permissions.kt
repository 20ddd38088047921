package pl.norririo.library.presentationUtils.permissions

/** Permissions a view model asks for before an action; true when granted. */
interface Permissions {
    suspend fun getCameraPermission(): Boolean

    /** Whether notifications may be shown; null where the system asks no such permission. */
    suspend fun getNotificationPermission(): Boolean?
}
