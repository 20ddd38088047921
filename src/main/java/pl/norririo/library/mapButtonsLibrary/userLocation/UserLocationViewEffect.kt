package pl.norririo.library.mapButtonsLibrary.userLocation

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * One-off instructions for the view. The objects carry no data; the classes carry the position or
 * bearing to apply.
 */
sealed class UserLocationViewEffect {
    object NoPermission : UserLocationViewEffect()
    object LocationDisabled : UserLocationViewEffect()
    object NoLocationFound : UserLocationViewEffect()
    object ResetCamera : UserLocationViewEffect()
    class MoveToPoint(val position: LatLngAlt) : UserLocationViewEffect()
    class ShowUserPosition(val position: LatLngAlt) : UserLocationViewEffect()
    /**
     * Unlike SetNewBearing, this also carries the position that the bearing goes with.
     */
    class SetNewNavigationBearing(val position: LatLngAlt, val bearing: Double) : UserLocationViewEffect()
    class SetNewBearing(val bearing: Double) : UserLocationViewEffect()
}
