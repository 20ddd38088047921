/*
 * Bundles a route with its way points and track points, which stay null until assigned.
 */
package pl.norririo.galmelia.database.routes.model

class FullRouteDb(val route: RouteDb) {
    var wayPoints: List<WayPointDb>? = null
    var trackPoints: List<TrackPointDb>? = null
}
