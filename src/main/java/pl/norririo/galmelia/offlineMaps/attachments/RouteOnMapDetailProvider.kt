/*
 * Finds a route for a detail screen among the attachments of one offline map. Each lookup resolves
 * MapAttachmentsRepository through Koin, loads this map's attachments, and flattens the trips of
 * every route category into one list. The first matching trip is wrapped in a
 * RouteDetailDescription with an empty second list. getByBundle chooses the id lookup or the slug
 * lookup.
 */
package pl.norririo.galmelia.offlineMaps.attachments

import android.content.Context
import android.os.Bundle
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.slug
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.repository.attachments.MapAttachmentsRepository
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider

class RouteOnMapDetailProvider(val mapId: MapId) : RouteDetailDescriptionProvider,
    KoinComponent {

    override suspend fun getById(id: Int): RouteDetailDescription {
        val route =
            get<MapAttachmentsRepository>().get(mapId).routeCategories
                .flatMap { it.trips }
                .find { it.route.routeType.loadMapId().rawValue == id }!!
        return RouteDetailDescription(routeWithPoints = route, emptyList())
    }

    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        val route = get<MapAttachmentsRepository>().get(mapId).routeCategories
            .flatMap { it.trips }
            .find { it.route.slug == slug }!!
        return RouteDetailDescription(routeWithPoints = route, emptyList())
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        // A bundle id of -1 counts as absent, so the slug is used instead.
        return if (bundle.id != -1) {
            getById(bundle.id)
        } else {
            getBySlug(bundle.slug)
        }
    }
}
