/*
 * Keeps one push token string in a private SharedPreferences file under a fixed key, so it
 * survives process restarts.
 */
package pl.norririo.library.coroutinePushFcm.token

import android.content.Context
import android.content.SharedPreferences
import pl.norririo.library.coroutinePush.token.PushTokenMemory

class PreferencesPushTokenMemory(context: Context) : PushTokenMemory {

    private val preferencesName = "push_token_memory"
    private val tokenKey = "fcm_token_key"
    private val preferences: SharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)

    override fun savePushToken(token: String) {
        // apply updates the in-memory value at once and writes to disk in the background.
        preferences.edit().putString(tokenKey, token).apply()
    }

    override fun getPushToken(): String {
        // A missing token reads as an empty string, so hasPushToken cannot tell a saved empty
        // string from no token.
        return preferences.getString(tokenKey, "") ?: ""
    }

    override fun hasPushToken(): Boolean {
        return getPushToken().isNotEmpty()
    }
}
