/*
 * Events for the user location view: four carry no data and are single shared objects, while four
 * carry a position, a bearing, or both, and are created anew each time.
 */
package pl.norririo.library.mapButtonsLibrary.userLocation

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Sealed, so a when over an event can cover every case without an else branch.
 */
sealed class UserLocationViewEvent {
    object NoPermission : UserLocationViewEvent()
    object LocationDisabled : UserLocationViewEvent()
    object NoLocationFound : UserLocationViewEvent()
    object ResetCamera : UserLocationViewEvent()
    class MoveToPoint(val position: LatLngAlt) : UserLocationViewEvent()
    class ShowUserPosition(val position: LatLngAlt) : UserLocationViewEvent()
    class SetNewNavigationBearing(val position: LatLngAlt, val bearing: Double) : UserLocationViewEvent()
    class SetNewBearing(val bearing: Double) : UserLocationViewEvent()
}
