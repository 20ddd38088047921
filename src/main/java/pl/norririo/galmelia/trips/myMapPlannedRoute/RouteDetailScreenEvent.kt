/*
 * Lists as a sealed hierarchy every action the planned-route detail screen reports, so a host's
 * when over these events can cover them all; only the two checkbox events carry data, the new
 * checked state, and the rest are singletons.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute

/**
 * What the planned-route detail screen reports to its host.
 */
sealed class RouteDetailScreenEvent {
    data class OnSurfaceCheckBoxClick(val checked: Boolean) : RouteDetailScreenEvent()
    data class OnCarTrafficCheckBoxClick(val checked: Boolean) : RouteDetailScreenEvent()
    object OpenStyleDialog : RouteDetailScreenEvent()
    object SelectInfoScreen : RouteDetailScreenEvent()
    object SelectHeightChartScreen : RouteDetailScreenEvent()
    object SelectSurfacesScreen : RouteDetailScreenEvent()
    object CenterCamera : RouteDetailScreenEvent()
    object DownloadClick : RouteDetailScreenEvent()
    object EditClick : RouteDetailScreenEvent()
    object ShareClick : RouteDetailScreenEvent()
    object EditPointsClick : RouteDetailScreenEvent()
    object ShowProMessage : RouteDetailScreenEvent()
    object MoveClick : RouteDetailScreenEvent()
}
