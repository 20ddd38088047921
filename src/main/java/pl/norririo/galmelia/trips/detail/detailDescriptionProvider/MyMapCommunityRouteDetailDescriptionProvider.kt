/*
 * Builds route details for a community route held in CommunityRouteStorage. getByBundle takes the
 * id path when the bundle's id is not -1 and the slug path otherwise. Only getById produces a
 * result. It maps the stored trace to points with zero time, maps the waypoints through
 * toWaypoint, and maps the route through mapToRoute with the current user session. getBySlug
 * always throws.
 */
package pl.norririo.galmelia.trips.detail.detailDescriptionProvider

import android.content.Context
import android.os.Bundle
import kotlin.time.Duration.Companion.seconds
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.norririo.galmelia.communityRoute.CommunityRouteStorage
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.slug
import pl.norririo.galmelia.shared.CommunityRouteId
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider
import pl.norririo.galmelia.tripsCommon.point.SimpleRoutePoint
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsDomain.communityRoutes.mapToRoute
import pl.norririo.galmelia.tripsDomain.communityRoutes.toWaypoint
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

class MyMapCommunityRouteDetailDescriptionProvider : RouteDetailDescriptionProvider, KoinComponent {

    override suspend fun getById(
        id: Int
    ): RouteDetailDescription {
        // Both dependencies are fetched from Koin on each call. An id with no stored route makes
        // the !! below throw a NullPointerException.
        val storage: CommunityRouteStorage = get()
        val currentUserStorage: CurrentUserStorage = get()
        val detail = storage.get(CommunityRouteId(id.toLong()))!!
        val points = detail.trace.points.map {
            SimpleRoutePoint(it, 0.seconds)
        }

        // Waypoints for which toWaypoint returns null are dropped, and a null waypoint list
        // becomes empty. The route id is passed to toWaypoint as an Int.
        val waypoints = detail.waypoints?.mapNotNull { it.toWaypoint(detail.id.asInt()) } ?: emptyList()

        return RouteDetailDescription(
            RouteWithPoints(detail.mapToRoute(currentUserStorage.currentUserSession), points),
            waypoints
        )
    }

    override suspend fun getBySlug(
        slug: String
    ): RouteDetailDescription {
        error("Route not found")
    }

    override suspend fun getByBundle(
        context: Context,
        bundle: Bundle
    ): RouteDetailDescription {
        // An id of -1 marks a bundle without an id. In that case the slug path runs, and it always
        // ends in the error thrown by getBySlug.
        return if (bundle.id != -1) {
            getById(bundle.id)
        } else {
            getBySlug(bundle.slug)
        }
    }
}
