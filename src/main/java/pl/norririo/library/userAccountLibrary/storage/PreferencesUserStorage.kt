/*
 * Keeps the user as its string representation under one key in a private SharedPreferences file,
 * without encryption. The secondary constructor opens the fixed file by name; the primary one
 * takes any SharedPreferences instance.
 */
package pl.norririo.library.userAccountLibrary.storage

import android.content.Context
import android.content.SharedPreferences
import pl.norririo.library.userAccountLibrary.UserData
import pl.norririo.library.userAccountLibrary.configuration.UserAccountConfiguration

class PreferencesUserStorage<T : UserData>(
    private val preferences: SharedPreferences,
    private val userAccountConfiguration: UserAccountConfiguration<T>
) : UserStorage<T> {

    companion object {
        const val userInfoKey = "user_account_key"
        private const val name = "user_storage_preferences"
    }

    override fun getUserAccount() = loadUserInfo()

    override fun setUserAccount(value: T?) {
        // Null removes the key rather than storing an empty string, so a later load gets null from
        // getString.
        if (value == null) clearUserInfo()
        else saveUserInfo(value)
    }

    private fun saveUserInfo(value: T) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the next read sees the value before it is persisted.
        preferences.edit()
            .putString(userInfoKey, value.toStringRepresentation())
            .apply()
    }

    /**
     * A missing key gives null. Parse exceptions propagate, as in the keychain storage.
     */
    private fun loadUserInfo(): T? =
        preferences.getString(userInfoKey, null)
            ?.let { userAccountConfiguration.loadFromStringRepresentation(it) }

    private fun clearUserInfo() {
        preferences.edit()
            .remove(userInfoKey)
            .apply()
    }

    /**
     * getSharedPreferences returns the same instance for the same name within a process, so every
     * storage built this way shares one file.
     */
    constructor(
        context: Context,
        userAccountConfiguration: UserAccountConfiguration<T>
    ) : this(
        context.getSharedPreferences(name, Context.MODE_PRIVATE),
        userAccountConfiguration
    )
}
