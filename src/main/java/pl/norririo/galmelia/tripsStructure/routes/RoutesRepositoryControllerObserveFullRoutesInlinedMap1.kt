/*
 * Exposes the stored routes with their way and track points as a Flow of FullGalmeliaRoute lists,
 * converting each database emission as it arrives; the route part is converted using userStorage.
 */
package pl.norririo.galmelia.tripsStructure.routes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.galmelia.tripsStructure.routes.model.FullGalmeliaRoute

fun RoutesRepositoryController.observeFullRoutes(): Flow<List<FullGalmeliaRoute>> {

    return routesDbRepository.getRoutesWithContentFlow()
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
