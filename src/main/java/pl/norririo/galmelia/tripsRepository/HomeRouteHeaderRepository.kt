/*
 * Fetches the routes suggested for the home screen from the legacy v2 API and returns them as
 * route headers wrapped in a Result. Both getRouteHeaders overloads and the flow from
 * observeRouteHeaders end in load, which sends one GET on the IO dispatcher, with lat and lng only
 * when a position is given. A failed call becomes an HttpError through mapCallError. A DTO that
 * throws while it is converted is dropped, and the rest of the list is still returned.
 */
package pl.norririo.galmelia.tripsRepository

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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsRepository.request.RouteHeaderDto
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The routes the home screen suggests (the "home" route headers), near the user when a position
 * is given.
 */
class HomeRouteHeaderRepository(
    private val httpClient: HttpClient,
    private val userStorage: CurrentUserStorage,
) : RouteHeaderRepository {

    /**
     * The flow is cold and emits a single result each time it is collected, so every collector
     * starts a new request; it never emits again by itself.
     */
    override suspend fun observeRouteHeaders(position: LatLngAlt): Flow<Result<List<RouteHeader>, HttpError>> =
        flow { emit(getRouteHeaders(position)) }

    override suspend fun getRouteHeaders(): Result<List<RouteHeader>, HttpError> = load(null)

    override suspend fun getRouteHeaders(position: LatLngAlt): Result<List<RouteHeader>, HttpError> = load(position)

    /**
     * With a null position no coordinates are added to the request.
     */
    private suspend fun load(position: LatLngAlt?) = withContext(Dispatchers.IO) {
        runCatching {
            httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/home")) {
                // expectSuccess makes a non-2xx status throw, so runCatching catches it and
                // mapCallError maps it instead of the error body being parsed as routes.
                expectSuccess = true
                if (position != null) {
                    parameter("lat", position.latitude)
                    parameter("lng", position.longitude)
                }
            }.body<HomeRoutesResponse>()
        }.mapError { it.mapCallError() }.map { response ->
            // A route without a start position cannot be shown, so it is skipped.
            response.routes.mapNotNull { dto -> kotlin.runCatching { dto.toRouteHeader(userStorage) }.getOrNull() }
        }
    }

    @Serializable
    private class HomeRoutesResponse(val routes: List<RouteHeaderDto>)
}
