/*
 * Keeps every permission name that has been asked for in one string set in SharedPreferences, and
 * answers whether a given name is in it. Reads return an empty list if anything throws, and writes
 * copy the stored set before adding to it.
 */
package pl.norririo.library.coroutinePermission.preferences

import android.content.SharedPreferences

internal class AndroidPermissionPreferences(
    private val sharedPreferences: SharedPreferences
): PermissionPreferences {
    private val viewedMapsKey = "viewed_maps_key"

    override fun getAskedPermissions(): List<String> {
        return try {
            val storedMaps = sharedPreferences.getStringSet(viewedMapsKey, HashSet<String>())

            storedMaps?.toMutableList() ?: listOf()

        } catch (e: Throwable) {
            listOf()
        }
    }

    override fun addAskedPermission(permission: String) {
        // The set returned by getStringSet is copied into a new mutable set, so the stored
        // instance is never changed in place.
        val toSave = sharedPreferences
            .getStringSet(viewedMapsKey, HashSet<String>())
            ?.toMutableSet()
        toSave?.add(permission)
        sharedPreferences.edit()
            .putStringSet(viewedMapsKey, toSave)
            .apply()
    }

    override fun wasAskedPermission(permission: String): Boolean {
        return getAskedPermissions().contains(permission)
    }
}
