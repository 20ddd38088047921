package pl.norririo.library.coroutinePermission.preferences

/**
 * Remembers which permissions the user has already been asked for.
 */
internal interface PermissionPreferences {
    fun getAskedPermissions(): List<String>
    fun addAskedPermission(permission: String)
    fun wasAskedPermission(permission: String): Boolean
}
