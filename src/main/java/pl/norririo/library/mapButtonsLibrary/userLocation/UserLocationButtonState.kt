package pl.norririo.library.mapButtonsLibrary.userLocation

/** What the user location button does now: nothing, follow the position, also turn the map, or navigate. */
enum class UserLocationButtonState {
    IDLE,
    FOLLOW_LOCATION,
    FOLLOW_ROTATION,
    FOLLOW_NAVIGATION,
}
