package pl.norririo.galmelia.tripsCommon.detail

import android.content.Context
import android.os.Bundle
import java.io.Serializable
import pl.norririo.galmelia.tripsCommon.route.RouteWithPoints
import pl.norririo.galmelia.tripsCommon.wayPoint.WayPoint

private const val DETAIL_PROVIDER_KEY = "route_detail_provider"

/** What a route's detail screen shows: the route, its track and its points of interest. */
data class RouteDetailDescription(val routeWithPoints: RouteWithPoints, val wayPoints: List<WayPoint>)

/** Where a route detail comes from (server, saved, recorded, file, map); handed on in a Bundle. */
interface RouteDetailDescriptionProvider : Serializable {
    suspend fun getById(id: Int): RouteDetailDescription
    suspend fun getBySlug(slug: String): RouteDetailDescription
    suspend fun getByBundle(context: Context, bundle: Bundle): RouteDetailDescription
}

fun Bundle.putDetailProvider(provider: RouteDetailDescriptionProvider): Bundle =
    apply { putSerializable(DETAIL_PROVIDER_KEY, provider) }

/** The provider [putDetailProvider] put, or null when the bundle holds none. */
@Suppress("DEPRECATION")
fun Bundle.getDetailProvider(): RouteDetailDescriptionProvider? = getSerializable(DETAIL_PROVIDER_KEY) as? RouteDetailDescriptionProvider
