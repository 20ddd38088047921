/*
 * Serves the planned-route list from local storage through the same interface as the server-backed
 * lists. Every result is wrapped in Ok, so no HttpError comes out of this class, and the position
 * arguments are ignored.
 */
package pl.norririo.galmelia.tripsStructure

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.route.RouteType
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

/** The planned routes kept on the phone, as a list of headers; the position is not used. */
class PlannedRouteHeaderRepository(
    private val savedRoutesRepository: SavedRoutesRepository,
) : RouteHeaderRepository {
    /**
     * Emits again whenever observePlannedRoutes emits, each list wrapped in Ok.
     */
    override suspend fun observeRouteHeaders(position: LatLngAlt) =
        savedRoutesRepository.observePlannedRoutes().map { Ok(it) }

    override suspend fun getRouteHeaders(): Result<List<RouteHeader>, HttpError> = withContext(Dispatchers.IO) {
        // getHeaders returns every stored route. Only the SavedFromRoutePlanner ones are kept, so
        // recorded or saved routes are dropped.
        Ok(savedRoutesRepository.getHeaders().filter { it.routeType is RouteType.SavedFromRoutePlanner })
    }

    override suspend fun getRouteHeaders(position: LatLngAlt): Result<List<RouteHeader>, HttpError> =
        getRouteHeaders()
}
