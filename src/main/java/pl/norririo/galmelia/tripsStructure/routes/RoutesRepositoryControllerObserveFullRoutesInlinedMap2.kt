/*
 * Does the same mapping as the parameterless observeFullRoutes, but the ids go straight to
 * getRoutesWithContentFlow, and each emitted list is rebuilt as FullGalmeliaRoute values.
 */
package pl.norririo.galmelia.tripsStructure.routes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute

fun RoutesRepositoryController.observeFullRoutes(ids: List<Int>): Flow<List<FullGalmeliaRoute>> {

    return routesDbRepository.getRoutesWithContentFlow(ids)
        .map { routes ->
            routes.map { routeWithContent ->
                FullGalmeliaRoute(
                    route = routeWithContent.route.convert(userStorage),
                    wayPoints = routeWithContent.wayPoints?.map { it.convert() } ?: listOf(),
                    trackPoints = routeWithContent.trackPoints?.map { it.convert() } ?: listOf()
                )
            }
        }
}
