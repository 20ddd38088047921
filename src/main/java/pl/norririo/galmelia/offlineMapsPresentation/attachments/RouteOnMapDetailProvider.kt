/*
 * Builds route detail descriptions for one offline map by searching the routes stored in that
 * map's attachments, either by numeric id or by slug, and the bundle entry point picks which
 * lookup runs.
 */
package pl.norririo.galmelia.offlineMapsPresentation.attachments

import android.content.Context
import android.os.Bundle

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import pl.norririo.galmelia.coreAndroid.extensions.id
import pl.norririo.galmelia.coreAndroid.extensions.slug
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsRepository.attachments.MapAttachmentsRepository
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescription
import pl.norririo.galmelia.tripsCommon.detail.RouteDetailDescriptionProvider

class RouteOnMapDetailProvider(
    val mapId: MapId
) : RouteDetailDescriptionProvider,
    KoinComponent {

    /**
     * Fetches the attachments from the Koin-provided repository on every call, flattens the trips
     * of all route categories and takes the first whose routeType.loadMapId() raw value equals id;
     * the !! throws when nothing matches, and the second argument is always an empty list.
     */
    override suspend fun getById(id: Int): RouteDetailDescription {
        val repository: MapAttachmentsRepository = get()
        val routeCategories = repository.get(mapId).routeCategories
        return RouteDetailDescription(
            routeWithPoints = routeCategories.flatMap { it.trips }
                .find { it.route.routeType.loadMapId().rawValue == id }!!,
            emptyList()
        )
    }

    /**
     * Same search as getById but matches on route.slug, so an unknown slug also throws through !!.
     */
    override suspend fun getBySlug(slug: String): RouteDetailDescription {
        val repository: MapAttachmentsRepository = get()
        val routeCategories = repository.get(mapId).routeCategories
        return RouteDetailDescription(
            routeWithPoints = routeCategories.flatMap { it.trips }.find { it.route.slug == slug }!!,
            emptyList()
        )
    }

    override suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription {
        // -1 means the bundle carries no id, so the slug is used instead
        return if (bundle.id != -1) getById(bundle.id) else getBySlug(bundle.slug)
    }
}
