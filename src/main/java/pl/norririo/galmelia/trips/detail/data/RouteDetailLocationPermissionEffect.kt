/*
 * Sealed hierarchy with exactly two cases, so a `when` over it needs no `else` branch.
 */
package pl.norririo.galmelia.trips.detail.data

sealed class RouteDetailLocationPermissionEffect {
    class OpenBgPermission(val hasPermission: Boolean) : RouteDetailLocationPermissionEffect()
    object OpenSettings : RouteDetailLocationPermissionEffect()
}
