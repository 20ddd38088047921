/*
 * Loads a saved route with its track points and way points from the saved routes repository and
 * wraps them as a route detail description. Lookup goes by numeric id or by slug, and the bundle
 * entry point chooses between the two.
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

internal class DownloadedRouteDetailProvider : RouteDetailDescriptionProvider, KoinComponent {
    /**
     * The repository is fetched from Koin on each call; a route that is not saved makes the
     * non-null assertion throw.
     */
    override suspend fun getById(id: Int): RouteDetailDescription {
        val route = get<SavedRoutesRepository>().getFullRoute(RouteId(id))!!
        return RouteDetailDescription(
            routeWithPoints = RouteWithPoints(
                route = route.route,
                points = route.trackPoints,
            ),
            wayPoints = route.wayPoints
        )
    }

    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        val route = get<SavedRoutesRepository>().getFullRoute(slug)!!
        return RouteDetailDescription(
            routeWithPoints = RouteWithPoints(
                route = route.route,
                points = route.trackPoints,
            ),
            wayPoints = route.wayPoints
        )
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        return when {
            // An id of -1 marks a bundle without an id, so the slug is used instead; any other id,
            // zero included, goes to the id lookup.
            bundle.id != -1 -> getById(bundle.id)
            else -> getBySlug(bundle.slug)
        }
    }
}
