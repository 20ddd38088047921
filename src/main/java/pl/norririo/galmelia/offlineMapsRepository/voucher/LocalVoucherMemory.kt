/*
 * Persists local voucher IDs as a string set in SharedPreferences. Each save merges into the
 * stored set, so duplicates collapse and no method here removes an ID. Reads parse the entries
 * back to Int.
 */
package pl.norririo.galmelia.offlineMapsRepository.voucher

import android.content.SharedPreferences

class LocalVoucherMemory(
    private val sharedPreferences: SharedPreferences
) {

    private val idsKey = "voucher_local_ids"

    fun saveId(id: Int) {
        // The set is copied before adding because Android says the set from getStringSet must not
        // be changed in place.
        sharedPreferences.getStringSet(idsKey, HashSet())
            ?.toMutableSet()
            .also { it?.add(id.toString()) }.let { ids ->
                sharedPreferences.edit()
                    .putStringSet(idsKey, ids)
                    .apply()
            }
    }

    fun saveIds(ids: List<Int>) {
        sharedPreferences.getStringSet(idsKey, HashSet())
            ?.toMutableSet()
            .also { it?.addAll(ids.map { it.toString() }) }.let { idsSet ->
                sharedPreferences.edit()
                    .putStringSet(idsKey, idsSet)
                    .apply()
            }
    }

    fun getIds(): List<Int> {
        return runCatching { sharedPreferences.getStringSet(idsKey, HashSet())?.map { it.toInt() } }.getOrNull().orEmpty()
    }
}
