/*
 * Read and write access to the sound and camera-follow navigation preferences.
 */
package pl.norririo.library.navigation.storage

interface NavigationViewStorage {

    val isSoundEnabled: Boolean
    fun changeSoundSettings(enabled: Boolean)

    val isFollowNavigationCameraEnabled: Boolean
    fun changeIsFollowNavigationCamera(followNavigation: Boolean)
}
