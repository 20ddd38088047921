/*
 * Sealed set of singleton effects, one per location-button state, so a `when` over them can be
 * exhaustive.
 */
package pl.norririo.galmelia.userMap.userFeature.map.viewData

sealed class UserMapLocationButtonEffect {
    object SetDefaultState : UserMapLocationButtonEffect()
    object SetSearchMode : UserMapLocationButtonEffect()
    object SetRecordingState : UserMapLocationButtonEffect()

    object SetFindRouteState : UserMapLocationButtonEffect()

    object SetNavigationState : UserMapLocationButtonEffect()
}
