/*
 * Loads route propositions for a user position that may be null, returning failures as an
 * HttpError.
 */
package pl.norririo.galmelia.repository

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.latLngAlt.LatLng
import pl.norririo.galmelia.proposition.RouteProposition

interface RoutePropositionsRepository {
    suspend fun load(
        userPosition: LatLng?,
    ): Result<List<RouteProposition>, HttpError>
}
