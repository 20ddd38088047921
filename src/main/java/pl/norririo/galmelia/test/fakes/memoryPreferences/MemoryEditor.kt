/*
 * An in-memory SharedPreferences editor that queues each change as a function. The queue runs
 * against the given map only on commit or apply. Changes run in the order they were made, so a
 * clear() queued after some puts also removes those puts. Both commit and apply run synchronously
 * and then empty the queue, so the same editor can be reused.
 */
package pl.norririo.galmelia.test.fakes.memoryPreferences

import android.content.SharedPreferences

/**
 * The map is changed in place, so anyone holding it sees the updates after commit.
 */
class MemoryEditor(private val map: HashMap<String, Any>) : SharedPreferences.Editor {

    private val functions = mutableListOf<(HashMap<String, Any>) -> Unit>()

    override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
        functions.add { it.put(key, value) }
        return this
    }

    override fun putLong(key: String, value: Long): SharedPreferences.Editor {
        functions.add { it.put(key, value) }
        return this
    }

    override fun putInt(key: String, value: Int): SharedPreferences.Editor {
        functions.add { it.put(key, value) }
        return this
    }

    override fun remove(key: String): SharedPreferences.Editor {
        functions.add { it.remove(key) }
        return this
    }

    override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
        functions.add { it.put(key, value) }
        return this
    }

    override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
        // A null set queues a no-op, so any existing value for the key stays.
        functions.add { values?.let { s -> it.put(key, s) } }
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        functions.add { it.clear() }
        return this
    }

    override fun putString(key: String, value: String?): SharedPreferences.Editor {
        // As with string sets, a null value leaves the existing entry untouched instead of
        // removing it.
        functions.add { value?.let { s -> it.put(key, s) } }
        return this
    }

    override fun commit(): Boolean {
        functions.forEach { it.invoke(map) }
        functions.clear()
        // Always reports success, because writing to the map cannot fail here.
        return true
    }

    override fun apply() {
        functions.forEach { it.invoke(map) }
        functions.clear()
    }
}
