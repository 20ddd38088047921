package pl.norririo.library.userAccountLibrary.storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import pl.norririo.library.userAccountLibrary.UserData
import pl.norririo.library.userAccountLibrary.configuration.UserAccountConfiguration

class CachedKeychainUserStorage<T : UserData>(
    private val context: Context,
    private val userAccountConfiguration: UserAccountConfiguration<T>
) : UserStorage<T> {
    private val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
    private fun getPreferences(): SharedPreferences {
        return EncryptedSharedPreferences.create(
            "USER_SESSION_ENCRYPTED_PREFERENCES",
            masterKeyAlias,
            context,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private var cachedUserAuthorization: T? = null

    private val USER_AUTH_KEY = "USER_AUTH_KEY_2"

    /**
     * Only a successful load or save fills the cache. A missing user is not cached, so each call
     * re-reads storage.
     */
    override fun getUserAccount(): T? = cachedUserAuthorization ?: loadUserAuthorization()

    override fun setUserAccount(value: T?) {
        if (value == null) clearUserAuthorization()
        else saveUserAuthorization(value)
    }

    private fun loadUserAuthorization(): T? {
        // Any read or parse failure is passed on, so the caller can fall back to the plain
        // preferences.
        return try {
            val u = getPreferences().getString(USER_AUTH_KEY, "") ?: ""
            if (u.isEmpty()) null
            else userAccountConfiguration.loadFromStringRepresentation(u)
                .also { cachedUserAuthorization = it }
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun saveUserAuthorization(userAccount: T) {
        val u = userAccount.toStringRepresentation()
        // The cache is set before the asynchronous apply, so this instance sees the value at once.
        // Failures here propagate to the caller.
        cachedUserAuthorization = userAccount
        getPreferences()
            .edit()
            .putString(USER_AUTH_KEY, u)
            .apply()
    }

    private fun clearUserAuthorization() {
        try {
            // The cache is cleared before the edit, so if opening the preferences throws, the
            // cached user is gone all the same and the next read goes back to storage.
            cachedUserAuthorization = null
            // An empty string marks the user as cleared, matching the isEmpty check on load.
            getPreferences()
                .edit()
                .putString(USER_AUTH_KEY, "")
                .apply()
        } catch (e: Throwable) {
            // Clearing is best effort; failures are ignored
        }
    }
}
