/*
 * Builds the detail description for a route found by numeric id or by slug, and always fetches and
 * converts the server copy first. If the route is also saved locally, the saved entry is
 * overwritten with the server's route data but keeps its stored route type, and the re-read saved
 * entry becomes the result. Otherwise the server route is used as is. Either way, the route's
 * track points go into a RouteWithPoints and its waypoints are attached beside it.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.os.Bundle

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import pl.norririo.galmelia.core.model.GalmeliaRouteId
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.slug
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.route.BaseRoute
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsDomain.request.RouteDetailSlugRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsStructure.networking.convertToOnlineRoute
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class GalmeliaRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {
    override suspend fun getById(id: Int): RouteDetailDescription {
        val serverRepository = get<RouteServerRepository>()
        val savedRoutesRepository = get<SavedRoutesRepository>()
        val userStorage = get<CurrentUserStorage>()

        // The local lookup runs before the server call. A null here means the route is not saved,
        // and the converted server route is returned unchanged.
        val savedRoute = savedRoutesRepository.getFullRoute(GalmeliaRouteId(id))
        // The server request is made even when a saved copy exists, so every call depends on it.
        // Any exception it throws reaches the caller, because nothing here catches it.
        val remoteRoute = serverRepository.getTripDetail(
            RouteDetailRequest(routeId = id)
        ).convertToOnlineRoute(userStorage)
        // A locally saved route gets the server data but keeps its own route type
        val route = savedRoute
            ?.copy(
                route = BaseRoute(remoteRoute.route).copy(routeType = savedRoute.route.routeType)
            )
            ?.let { route ->
                val routeId = savedRoutesRepository.updateFullRoute(route)
                // The route is read back by the id that updateFullRoute returns, so the result
                // shows what was actually stored. The !! throws if that id does not resolve to a
                // saved route.
                savedRoutesRepository.getFullRoute(routeId)!!
            }
            ?: remoteRoute
        // Only the route and its track points go into RouteWithPoints; the waypoints are carried
        // separately in the description.
        val routeWithPoints = RouteWithPoints(
            route = route.route,
            points = route.trackPoints,
        )
        return RouteDetailDescription(
            routeWithPoints = routeWithPoints,
            wayPoints = route.wayPoints
        )
    }

    /**
     * This uses the same merge as getById, but both the local and the server lookups are keyed by
     * the slug string.
     */
    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        val serverRepository = get<RouteServerRepository>()
        val savedRoutesRepository = get<SavedRoutesRepository>()
        val userStorage = get<CurrentUserStorage>()

        val savedRoute = savedRoutesRepository.getFullRoute(slug)
        val remoteRoute = serverRepository.getTripDetailBySlug(
            RouteDetailSlugRequest(routeSlug = slug)
        ).convertToOnlineRoute(userStorage)
        // A locally saved route gets the server data but keeps its own route type
        val route = savedRoute
            ?.copy(
                route = BaseRoute(remoteRoute.route).copy(routeType = savedRoute.route.routeType)
            )
            ?.let { route ->
                val routeId = savedRoutesRepository.updateFullRoute(route)
                // As in getById, the stored copy is re-read by the returned id and
                // force-unwrapped.
                savedRoutesRepository.getFullRoute(routeId)!!
            }
            ?: remoteRoute
        val routeWithPoints = RouteWithPoints(
            route = route.route,
            points = route.trackPoints
        )
        return RouteDetailDescription(
            routeWithPoints = routeWithPoints,
            wayPoints = route.wayPoints
        )
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        // An id of -1 marks a bundle without a numeric id, in which case its slug is used instead.
        // The context argument is not used.
        return if (bundle.id != -1) {
            getById(bundle.id)
        } else {
            getBySlug(bundle.slug)
        }
    }
}
