/*
 * Keeps at most one pending AppReview in SharedPreferences, stored as a Moshi JSON string under a
 * single key. Saving again overwrites it, and remove clears it.
 */
package pl.norririo.library.appReviewLibrary.storage

import android.content.SharedPreferences
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import review.transferData.AppReview
import java.io.IOException

internal class PreferencesReviewStorage(
    private val preferences: SharedPreferences
) : AppReviewStorage {

    private val KEY = "APP_REVIEW_KEY"

    override suspend fun save(appReview: AppReview) {
        // apply() persists in the background, but later reads of these preferences see the new
        // value at once.
        preferences.edit().putString(KEY, appReview.toJson()).apply()
    }

    override suspend fun get(): AppReview? {
        // A missing entry gives null, which Review reads as no pending review.
        val string = preferences.getString(KEY, null) ?: return null
        return fromJson<AppReview>(string)
    }

    override suspend fun remove() {
        preferences.edit().remove(KEY).apply()
    }

    inline fun <reified T> T.toJson(): String {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        return moshi.adapter(T::class.java).toJson(this)
    }

    @Throws(IOException::class)
    inline fun <reified T> fromJson(json: String): T {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // The !! turns a stored JSON null into an exception, and malformed JSON also throws; get()
        // catches neither.
        return moshi.adapter(T::class.java).fromJson(json)!!
    }
}
