/*
 * Loads proposed routes from the legacy route/home endpoint and wraps them into one route
 * proposition titled by the injected provider. loadProposedRoutes does the fetch on the IO
 * dispatcher and converts each returned route to a ProposedRoute with large photos. load then
 * groups that list into the proposition. Call errors are mapped to HttpError and pass through load
 * unchanged.
 */
package pl.norririo.galmelia.repository.phpService

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.communityRoute.GalmeliaMediaPhotoSize
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.proposedRoute.ProposedRoute
import pl.norririo.galmelia.proposition.RouteProposition
import pl.norririo.galmelia.repository.RoutePropositionsRepository

class PhpServiceRoutePropositionRepository(
    private val httpClient: HttpClient,
    private val titleProvider: () -> String
) : RoutePropositionsRepository {

    /**
     * On success this always yields exactly one proposition; if the endpoint returns no routes,
     * that proposition's route list is empty.
     */
    override suspend fun load(userPosition: LatLng?): Result<List<RouteProposition>, HttpError> {
        return loadProposedRoutes(userPosition).map {
            it.asList()
        }
    }

    private suspend fun loadProposedRoutes(
        userPosition: LatLng?
    ): Result<List<ProposedRoute>, HttpError> {
        return withContext(Dispatchers.IO) {
            runCatching {
                httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/home")) {
                    // Non-success statuses throw here and are caught by runCatching, so only
                    // successful responses reach decoding.
                    expectSuccess = true

                    // Coordinates are added only when the position is known.
                    if (userPosition != null) {
                        parameter("lat", userPosition.latitude)
                        parameter("lng", userPosition.longitude)
                    }
                }.body<RouteForHomeResponse>()
            }.mapError { it.mapCallError() }.map { response ->
                response.routes
                    .map { it.asProposedRoute(photoSize = GalmeliaMediaPhotoSize.Large) }
            }
        }
    }

    /**
     * titleProvider is invoked on each successful load, so the title reflects its value at that
     * moment rather than at construction.
     */
    private fun List<ProposedRoute>.asList(): List<RouteProposition> {
        return listOf(
            RouteProposition(
                title = titleProvider(),
                routes = this
            )
        )
    }
}
