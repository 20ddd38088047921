/*
 * Lists the modes the user-location button can be in, from idle to following location, rotation or
 * navigation.
 */
package pl.norririo.library.navigation.viewState

enum class UserLocationButtonState {
    IDLE, FOLLOW_LOCATION, FOLLOW_ROTATION, FOLLOW_NAVIGATION
}
