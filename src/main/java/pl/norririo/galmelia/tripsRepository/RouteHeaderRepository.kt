package pl.norririo.galmelia.tripsRepository

import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

/**
 * A source of route headers for one list (home, recorded, saved, planned), told apart in Koin by
 * its qualifier.
 */
interface RouteHeaderRepository {
    suspend fun observeRouteHeaders(position: LatLngAlt): Flow<Result<List<RouteHeader>, HttpError>>
    suspend fun getRouteHeaders(): Result<List<RouteHeader>, HttpError>
    suspend fun getRouteHeaders(position: LatLngAlt): Result<List<RouteHeader>, HttpError>
}
