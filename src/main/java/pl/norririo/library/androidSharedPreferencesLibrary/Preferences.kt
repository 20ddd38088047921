package pl.norririo.library.androidSharedPreferencesLibrary

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for a group of values kept in one SharedPreferences file, each read and written through a
 * property delegate.
 */
abstract class Preferences(name: String, context: Context) {

    protected val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    inner class BoolPref(private val key: String, private val defaultValue: Boolean) :
        ReadWriteProperty<Any, Boolean> {

        override fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
            sharedPreferences.getBoolean(key, defaultValue)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }
    }
}
