package pl.norririo.library.mapButtonsLibrary.userLocation

data class UserLocationViewState(
    val buttonStateUser: UserLocationButtonState = UserLocationButtonState.IDLE,
    /** Rotation of the button's icon, in degrees. */
    val rotation: Float = 0f,
)
