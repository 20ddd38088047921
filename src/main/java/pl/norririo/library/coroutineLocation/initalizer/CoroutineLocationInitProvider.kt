/*
 * Captures the application context when the system creates this content provider, which Android
 * does before Application.onCreate. From that context it lazily builds one shared fused location
 * client for the library. The data methods are stubs that return null or zero, so the provider
 * serves nothing.
 */
package pl.norririo.library.coroutineLocation.initalizer

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * Started by the system with the application (declared in the manifest); it hands the library the
 * application context before any location call. It serves no data.
 */
class CoroutineLocationInitProvider : ContentProvider() {

    companion object {
        /**
         * Reading this before onCreate has run throws UninitializedPropertyAccessException. The
         * internal setter keeps writes inside the library module.
         */
        lateinit var appContext: Context
            internal set

        /**
         * Built on first access and shared afterwards, so appContext must already be set by then.
         */
        val provider: FusedLocationProviderClient by lazy {
            LocationServices.getFusedLocationProviderClient(appContext)
        }
    }

    override fun onCreate(): Boolean {
        // The application context is stored rather than the provider's own, so the reference is
        // not tied to a shorter-lived component.
        appContext = requireNotNull(context).applicationContext
        // Returning true tells the system the provider loaded.
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
