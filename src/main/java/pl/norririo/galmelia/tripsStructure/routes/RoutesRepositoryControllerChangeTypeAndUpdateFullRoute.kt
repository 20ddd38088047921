/*
 * Converts an edited FullGalmeliaRoute and its way and track points to database types, then passes
 * them to addFullRoute and returns its result as a RouteId.
 */
package pl.norririo.galmelia.tripsStructure.routes

import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute

suspend fun RoutesRepositoryController.changeTypeAndUpdateFullRoute(changedRoute: FullGalmeliaRoute): RouteId {
    val updatedWayPoints = changedRoute.wayPoints.map { wayPoint -> wayPoint.convertToDbType() }
    // Unlike changeTypeAndSaveFullRoute, the converted route is not copied with 0, so its first
    // field keeps the value taken from changedRoute.
    val routeDb = changedRoute.convertRoute()
    return routesDbRepository.addFullRoute(
        FullRouteDb(routeDb).apply {
            wayPoints = updatedWayPoints
            trackPoints = changedRoute.trackPoints.map { it.convertToDbType() }
        }
    ).let(::RouteId)
}
