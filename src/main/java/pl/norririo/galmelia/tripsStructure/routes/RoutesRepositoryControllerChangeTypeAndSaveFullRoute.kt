/*
 * Converts a FullGalmeliaRoute and its way and track points to database types, then stores them in
 * one addFullRoute call and returns its result as a RouteId.
 */
package pl.norririo.galmelia.tripsStructure.routes

import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.database.routes.model.FullRouteDb
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute

suspend fun RoutesRepositoryController.changeTypeAndSaveFullRoute(route: FullGalmeliaRoute): RouteId {
    val wayPointsDb = route.wayPoints.map { wayPoint -> wayPoint.convertToDbType() }
    // only the first field is reset to 0, the rest is copied unchanged
    val routeDb = route.convertRoute().copy(0)
    return routesDbRepository.addFullRoute(
        FullRouteDb(routeDb).apply {
            // FullRouteDb is built from the route alone, and both point lists are assigned
            // afterwards inside apply.
            wayPoints = wayPointsDb
            trackPoints = route.trackPoints.map { it.convertToDbType() }
        }
    ).let(::RouteId)
}
