/*
 * Builds a route detail description from the local saved-routes store alone, by id or by slug,
 * with no server call. Each lookup result is force-unwrapped, so asking for a route that is not
 * saved throws instead of returning an empty description. getByBundle uses the bundle's id unless
 * it is -1, and otherwise its slug.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.os.Bundle

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import pl.norririo.galmelia.core.model.RouteId
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.slug
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

class RecordedRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {
    override suspend fun getById(id: Int): RouteDetailDescription {
        val savedRoutesRepository = get<SavedRoutesRepository>()
        // The !! throws a NullPointerException when no saved route has this id.
        val savedRoute = savedRoutesRepository.getFullRoute(RouteId(id))!!
        // run gives direct access to the saved route's route and trackPoints. The waypoints are
        // added to the description separately.
        val routeWithPoints = savedRoute.run {
            RouteWithPoints(this.route, trackPoints)
        }
        return RouteDetailDescription(
            routeWithPoints = routeWithPoints,
            wayPoints = savedRoute.wayPoints
        )
    }

    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        val savedRoutesRepository = get<SavedRoutesRepository>()
        // A slug with no saved route fails here the same way as a missing id.
        val savedRoute = savedRoutesRepository.getFullRoute(slug)!!
        val routeWithPoints = savedRoute.run {
            RouteWithPoints(this.route, trackPoints)
        }
        return RouteDetailDescription(
            routeWithPoints = routeWithPoints,
            wayPoints = savedRoute.wayPoints
        )
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        // -1 means the bundle carries no numeric id, so the slug path is taken. The context
        // argument is ignored.
        return if (bundle.id != -1) {
            getById(bundle.id)
        } else {
            getBySlug(bundle.slug)
        }
    }
}
