/*
 * Counts map openings in SharedPreferences and allows advertisements once the count reaches three.
 * The counter stops growing at that threshold, so it never goes above three.
 */
package pl.norririo.galmelia.userMap.userFeature.advertisment.showAdvertisementPreferences

import android.content.SharedPreferences

class AndroidShowAdvertisementPreferences(
    private val sharedPreferences: SharedPreferences,
) : ShowAdvertisementPreferences {

    private val KEY_OPENED_MAP = "KEY_OPENED_MAP"
    private val minOpenCount = 3

    override fun canShowAdvertisement(): Boolean {
        return sharedPreferences.getInt(KEY_OPENED_MAP, 0) >= minOpenCount
    }

    override fun mapOpened() {
        val openCount = sharedPreferences.getInt(KEY_OPENED_MAP, 0)
        // At the threshold no further write happens. apply() saves the new value asynchronously.
        if (openCount < minOpenCount) {
            sharedPreferences.edit()
                .putInt(KEY_OPENED_MAP, openCount + 1)
                .apply()
        }
    }

}
