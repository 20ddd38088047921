/*
 * Stores the one-time asset-seeding flag in SharedPreferences under one key; it reads false until
 * set, and apply writes asynchronously.
 */
package pl.norririo.galmelia.offlineMapsRepository.update

import android.content.SharedPreferences

class OfflineMapsUpdateMemory(private val preferences: SharedPreferences) {

    private val SAVED_FROM_ASSETS = "was_saved_from_assets"

    fun setWasSavedFromAssets(wasSaved: Boolean) {
        preferences.edit().putBoolean(SAVED_FROM_ASSETS, wasSaved).apply()
    }

    fun getWasSavedFromAssets(): Boolean {
        return preferences.getBoolean(SAVED_FROM_ASSETS, false)
    }

}
