package pl.norririo.galmelia.tripsRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.tripsDomain.request.RouteDetailRequest
import pl.norririo.galmelia.tripsRepository.request.RouteHeaderDto

/** The community routes on the server. */
interface RouteServerRepository {
    suspend fun getTripDetail(request: RouteDetailRequest): RouteHeaderDto
}

/** Reads a route's detail from GET route/{id} of the legacy API. */
class HttpRouteServerRepository(private val httpClient: HttpClient) : RouteServerRepository {

    override suspend fun getTripDetail(request: RouteDetailRequest): RouteHeaderDto = withContext(Dispatchers.IO) {
        httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/${request.routeId}")) {
            expectSuccess = true
        }.body<RouteHeaderDto>()
    }
}
