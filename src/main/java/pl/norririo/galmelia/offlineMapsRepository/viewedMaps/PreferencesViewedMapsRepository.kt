/*
 * Stores viewed map IDs as a string set in SharedPreferences; each add copies the stored set,
 * inserts the ID as text and writes the set back.
 */
package pl.norririo.galmelia.offlineMapsRepository.viewedMaps

import android.content.SharedPreferences

class PreferencesViewedMapsRepository(
    private val sharedPreferences: SharedPreferences
) : ViewedMapsRepository {

    private val viewedMapsKey = "viewed_maps_key"

    override fun getVisitedMapIds(): List<Int> {
        // A single stored entry that does not parse as an Int makes the whole result empty, not
        // partial.
        return runCatching { sharedPreferences.getStringSet(viewedMapsKey, HashSet())?.map { it.toInt() } }.getOrNull().orEmpty()
    }

    override fun addVisitedMap(id: Int) {
        sharedPreferences.getStringSet(viewedMapsKey, HashSet())
            ?.toMutableSet()
            .also { it?.add(id.toString()) }.let { ids ->
                sharedPreferences.edit()
                    .putStringSet(viewedMapsKey, ids)
                    .apply()
            }
    }
}
