/*
 * Persists two navigation preferences, sound and camera following, as Boolean entries in a
 * Settings store. Each read goes to the store, so a change shows on the next read.
 */
package pl.norririo.library.navigation.storage

import com.russhwolf.settings.Settings

internal class AppNavigationViewStorage(private val settings: Settings) : NavigationViewStorage {

    /**
     * Both preferences default to true while their key has never been written.
     */
    private val soundEnabledKey = "navigation_sound_enabled_key"

    private val followNavigationCameraKey = "navigation_follow_navigation_camera_key"

    override val isSoundEnabled: Boolean
        get() = settings.getBoolean(soundEnabledKey, true)

    override fun changeSoundSettings(enabled: Boolean) {
        settings.putBoolean(soundEnabledKey, enabled)
    }

    override val isFollowNavigationCameraEnabled: Boolean
        get() = settings.getBoolean(followNavigationCameraKey, true)

    override fun changeIsFollowNavigationCamera(followNavigation: Boolean) {
        settings.putBoolean(followNavigationCameraKey, followNavigation)
    }
}
