/*
 * Stores the profile's textValue under one key in a private preferences file and parses it back
 * with RoutingProfile.fromStringOrNull on each read, so nothing is cached in memory.
 */
package pl.norririo.galmelia.userMap.findRoutePreferences

import android.content.Context
import routing.core.profile.RoutingProfile

/** [FindRoutePreferences] kept in the app's shared preferences. */
class AndroidFindRoutePreferences(context: Context) : FindRoutePreferences {

    private val preferences = context.getSharedPreferences("find_route_preferences", Context.MODE_PRIVATE)

    override var lastNavigationType: RoutingProfile?
        get() = preferences.getString(LAST_NAVIGATION_TYPE, null)?.let(RoutingProfile::fromStringOrNull)
        set(value) {
            // Writing null removes the key, so the getter returns null afterwards; apply saves
            // asynchronously.
            preferences.edit().putString(LAST_NAVIGATION_TYPE, value?.textValue).apply()
        }

    private companion object {
        const val LAST_NAVIGATION_TYPE = "last_navigation_type"
    }
}
