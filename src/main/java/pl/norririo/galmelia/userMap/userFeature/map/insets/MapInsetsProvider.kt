/*
 * Stores the map's top and bottom insets in private shared preferences so they survive restarts.
 * Both values are read once at construction, defaulting to 50 and 24 dip, and saveInsets updates
 * storage and memory together.
 */
package pl.norririo.galmelia.userMap.userFeature.map.insets

import android.app.Application
import android.content.Context
import pl.norririo.library.viewUtilsLibrary.dip

class MapInsetsProvider(
    val application: Application,
) {

    private val preferences = application.getSharedPreferences("map_insets_memory", Context.MODE_PRIVATE)

    private val TOP_INSETS_KEY = "map_top_insets"
    var topInsets: Int = preferences.getInt(TOP_INSETS_KEY, application.dip(50))
        private set

    private val BOTTOM_INSETS_KEY = "map_bottom_insets"
    var bottomInsets: Int = preferences.getInt(BOTTOM_INSETS_KEY, application.dip(24))
        private set

    fun saveInsets(
        topInsets: Int,
        bottomInsets: Int,
    ) {
        // apply writes in the background, so the fields below are set directly and readers see new
        // values at once.
        preferences
            .edit()
            .putInt(TOP_INSETS_KEY, topInsets)
            .putInt(BOTTOM_INSETS_KEY, bottomInsets)
            .apply()

        this.topInsets = topInsets
        this.bottomInsets = bottomInsets
    }
}
