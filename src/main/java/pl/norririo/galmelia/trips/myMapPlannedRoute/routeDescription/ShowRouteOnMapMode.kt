/*
 * Plain enum of three route-on-map display modes, carrying no data.
 */
package pl.norririo.galmelia.trips.myMapPlannedRoute.routeDescription

enum class ShowRouteOnMapMode {
    Default, ShowSurface, ShowWayTypes
}
