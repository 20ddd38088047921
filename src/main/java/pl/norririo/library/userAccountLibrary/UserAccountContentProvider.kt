/*
 * Captures the application context in a static field when the provider starts, and answers every
 * data call with an empty result.
 */
package pl.norririo.library.userAccountLibrary

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

/**
 * Started by the system before the Application, it keeps the application context for the
 * library's storages. Serves no data.
 */
class UserAccountContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // When no context is available the field stays unset, and reading appContext throws
        // UninitializedPropertyAccessException.
        context?.applicationContext?.let { appContext = it }
        // Returning true reports a successful start to the system.
        return true
    }

    /**
     * Nothing is served: queries and lookups return null, and changes report zero rows.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        lateinit var appContext: Context
    }
}
