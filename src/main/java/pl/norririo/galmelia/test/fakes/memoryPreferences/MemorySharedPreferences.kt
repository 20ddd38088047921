/*
 * A fake SharedPreferences kept in one HashMap. Each typed getter returns the stored value only
 * when its runtime type matches, and otherwise falls back to the default, including when the key
 * is missing. Writes go through MemoryEditor instances that change this same map on commit or
 * apply.
 */
package pl.norririo.galmelia.test.fakes.memoryPreferences

import android.content.SharedPreferences

class MemorySharedPreferences : SharedPreferences {

    private val map = hashMapOf<String, Any>()

    override fun contains(key: String?): Boolean = map.containsKey(key)

    /**
     * No conversion is tried. For example, a key stored as Int 1 and read with getBoolean gives
     * defValue.
     */
    override fun getBoolean(key: String?, defValue: Boolean): Boolean =
        map[key]
            .let {
                when (it) {
                    is Boolean -> it
                    else -> null
                }
            }
            ?: defValue

    override fun getInt(key: String?, defValue: Int): Int =
        map[key]
            .let {
                when (it) {
                    is Int -> it
                    else -> null
                }
            }
            ?: defValue

    /**
     * Returns the backing map itself, so callers see later commits and can change it directly.
     */
    override fun getAll(): MutableMap<String, *> = map

    /**
     * Each call returns a new editor with its own empty queue over the same map.
     */
    override fun edit(): SharedPreferences.Editor = MemoryEditor(map)

    override fun getLong(key: String?, defValue: Long): Long =
        map[key]
            .let {
                when (it) {
                    is Long -> it
                    else -> null
                }
            }
            ?: defValue

    override fun getFloat(key: String?, defValue: Float): Float =
        map[key]
            .let {
                when (it) {
                    is Float -> it
                    else -> null
                }
            }
            ?: defValue

    override fun getStringSet(key: String?, defValues: MutableSet<String>?): MutableSet<String>? =
        map[key]
            .let {
                when (it) {
                    is MutableSet<*> -> it as MutableSet<String>
                    else -> null
                }
            }
            ?: defValues

    /**
     * A stored null is impossible because putString(null) queues nothing, so a null result means
     * the key is missing or holds another type.
     */
    override fun getString(key: String?, defValue: String?): String? =
        map[key]
            .let {
                when (it) {
                    is String -> it
                    else -> null
                }
            }
            ?: defValue


    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }

    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        TODO("not implemented")
    }
}
