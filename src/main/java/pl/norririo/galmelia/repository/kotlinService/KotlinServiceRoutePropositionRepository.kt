/*
 * Fetches route propositions from the service's routePropositions/intro endpoint with Ktor and
 * returns them as a Result, with any failure turned into an HttpError. The request runs on the IO
 * dispatcher and may carry the user's coordinates. The response body is decoded straight into the
 * list of propositions.
 */
package pl.norririo.galmelia.repository.kotlinService

import com.github.michaelbull.result.Result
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
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.proposition.RouteProposition
import pl.norririo.galmelia.repository.RoutePropositionsRepository

class KotlinServiceRoutePropositionRepository(
    private val client: HttpClient
) : RoutePropositionsRepository {

    /**
     * A null position sends the request without lat/lng; otherwise both coordinates are always
     * sent together.
     */
    override suspend fun load(userPosition: LatLng?): Result<List<RouteProposition>, HttpError> {
        return withContext(Dispatchers.IO) {
            runCatching {
                client.get(ConstantUrls.serviceUrl("routePropositions/intro")) {
                    // Makes non-2xx responses throw, so runCatching turns them into an HttpError
                    // instead of decoding an error body as a list.
                    expectSuccess = true

                    if (userPosition != null) {
                        parameter("lat", userPosition.latitude)
                        parameter("lng", userPosition.longitude)
                    }
                }.body<List<RouteProposition>>()
            }.mapError { it.mapCallError() }
        }
    }
}
