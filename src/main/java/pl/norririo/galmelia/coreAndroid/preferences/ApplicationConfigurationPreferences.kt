/*
 * Each setting is a property whose getter reads its own key with a fixed default. Its setter
 * writes the value through the KTX edit block, which applies the change asynchronously unless told
 * to commit.
 */
package pl.norririo.galmelia.coreAndroid.preferences

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import pl.norririo.galmelia.core.preferences.ApplicationConfiguration

/** The app settings, kept in the "application_configuration" shared preferences. */
class ApplicationConfigurationPreferences(context: Context) : ApplicationConfiguration {
    /**
     * Private mode limits the file to this app; every property and setMapsLoaded share this one
     * instance.
     */
    private val preferences = context.getSharedPreferences("application_configuration", Context.MODE_PRIVATE)

    /**
     * Defaults apply until a value is first written; most flags here start off.
     */
    override var keepScreenOn: Boolean
        get() = preferences.getBoolean("keep_screen_on", false)
        set(value) = preferences.edit { putBoolean("keep_screen_on", value) }
    override var savePhotoCopyInPhoneGallery: Boolean
        get() = preferences.getBoolean("save_photo_copy_in_phone_gallery", false)
        set(value) = preferences.edit { putBoolean("save_photo_copy_in_phone_gallery", value) }
    /**
     * One of the two flags that start on, along with showNewVectorTilesInfo.
     */
    override var zoomInOnFollowLocation: Boolean
        get() = preferences.getBoolean("zoom_in_on_follow_location", true)
        set(value) = preferences.edit { putBoolean("zoom_in_on_follow_location", value) }
    /**
     * The default is an ARGB colour with alpha FF, fully opaque; toInt turns the Long literal into
     * the negative Int that the colour APIs expect.
     */
    override var mapLocationMarkerColor: Int
        get() = preferences.getInt("map_location_marker_color", 0xFF2C579B.toInt())
        set(value) = preferences.edit { putInt("map_location_marker_color", value) }
    override var showNewVectorTilesInfo: Boolean
        get() = preferences.getBoolean("show_new_vector_tiles_info", true)
        set(value) = preferences.edit { putBoolean("show_new_vector_tiles_info", value) }
    override var legacyDatabaseSendToDebug: Boolean
        get() = preferences.getBoolean("legacy_database_send_to_debug", false)
        set(value) = preferences.edit { putBoolean("legacy_database_send_to_debug", value) }
    override var mapZoomButtonsVisibility: Boolean
        get() = preferences.getBoolean("map_zoom_buttons_visibility", false)
        set(value) = preferences.edit { putBoolean("map_zoom_buttons_visibility", value) }
    override var mapAddRecordingPhotoButtonsVisibility: Boolean
        get() = preferences.getBoolean("map_add_recording_photo_buttons_visibility", false)
        set(value) = preferences.edit { putBoolean("map_add_recording_photo_buttons_visibility", value) }
    /**
     * Holds an AppCompatDelegate night mode constant and follows the system by default; nothing
     * here checks that a written value is one of those constants.
     */
    override var appNightMode: Int
        get() = preferences.getInt("app_night_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) = preferences.edit { putInt("app_night_mode", value) }

    /**
     * Write-only here: no property reads "maps_loaded" back.
     */
    override fun setMapsLoaded(loaded: Boolean) = preferences.edit { putBoolean("maps_loaded", loaded) }
}
