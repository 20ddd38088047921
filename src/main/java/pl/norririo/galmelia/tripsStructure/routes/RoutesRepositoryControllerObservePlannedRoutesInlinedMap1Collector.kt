/*
 * Maps each list emitted by getRoutes into Route objects, converting every database route with
 * userStorage.
 */
package pl.norririo.galmelia.tripsStructure.routes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.tripsCommon.route.Route

suspend fun RoutesRepositoryController.observePlannedRoutes(): Flow<List<Route>> {

    return routesDbRepository.getRoutes()
        .map { routes -> routes.map { route -> route.convert(userStorage) } }
}
