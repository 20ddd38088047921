/*
 * Exposes the headers of routes saved to the phone through the RouteHeaderRepository interface.
 * Each result from SavedRoutesRepository is wrapped in Ok, so these methods never return an
 * HttpError.
 */
package pl.norririo.galmelia.tripsStructure

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsRepository.RouteHeaderRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository

class SavedRouteHeaderRepository(
    private val savedRoutesRepository: SavedRoutesRepository,
) : RouteHeaderRepository {
    /**
     * The position is ignored. Each list emitted by observeSavedToPhoneRoutes is wrapped in Ok,
     * and the return type is inferred from that mapping.
     */
    override suspend fun observeRouteHeaders(position: LatLngAlt) =
        savedRoutesRepository
            .observeSavedToPhoneRoutes()
            .map {
                Ok(it)
            }

    override suspend fun getRouteHeaders(): Result<List<RouteHeader>, HttpError> = withContext(Dispatchers.IO) {
        Ok(savedRoutesRepository.getHeaders())
    }

    /**
     * Works like the no-argument overload: the position is unused, and the header lookup runs on
     * Dispatchers.IO.
     */
    override suspend fun getRouteHeaders(position: LatLngAlt): Result<List<RouteHeader>, HttpError> = withContext(Dispatchers.IO) {
        Ok(savedRoutesRepository.getHeaders())
    }

}
