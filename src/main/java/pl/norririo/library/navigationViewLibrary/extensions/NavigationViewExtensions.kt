package pl.norririo.library.navigationViewLibrary.extensions

import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.library.latLngAlt.segment.simplifyPathWithoutAltitude
import pl.norririo.library.location.mapping.toMultiplatformLocation
import pl.norririo.library.navigationEngine.model.TurnType
import pl.norririo.library.navigationViewLibrary.R
import pl.norririo.library.coroutineLocation.state.LocationState as AndroidLocationState
import pl.norririo.library.location.state.LocationState

/** Navigation traces up to this many points are drawn as they are; longer ones are simplified. */
private const val MAX_NAVIGATION_POINTS_WITHOUT_SIMPLIFICATION = 500

fun List<LatLng>.simplifyNavigationPathIfNecessary(): List<LatLng> =
    if (size > MAX_NAVIGATION_POINTS_WITHOUT_SIMPLIFICATION) simplifyPathWithoutAltitude() else this

/** The Android location state in the form the navigation library reads. */
fun AndroidLocationState.toMultiplatformState(): LocationState = when (this) {
    AndroidLocationState.NoLocation -> LocationState.NoLocation
    AndroidLocationState.NoPermission -> LocationState.NoPermission
    AndroidLocationState.LocationDisabled -> LocationState.Disabled
    is AndroidLocationState.Success -> LocationState.Success(location.toMultiplatformLocation())
}

/** The turn arrow shown for an instruction's turn. */
fun TurnType.getIconResource(): Int = when (this) {
    TurnType.TURN_SHARP_LEFT -> R.drawable.ic_turn_sharp_left
    TurnType.TURN_LEFT -> R.drawable.ic_turn_left
    TurnType.TURN_SLIGHT_LEFT -> R.drawable.ic_turn_slight_left
    TurnType.TURN_SLIGHT_RIGHT -> R.drawable.ic_turn_slight_right
    TurnType.TURN_RIGHT -> R.drawable.ic_turn_right
    TurnType.TURN_SHARP_RIGHT -> R.drawable.ic_turn_sharp_right
}
