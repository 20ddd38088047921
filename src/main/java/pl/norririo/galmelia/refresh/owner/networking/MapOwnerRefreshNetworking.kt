/*
 * Contract for asking the service for a map-owner refresh, with failures returned as an HttpError
 * in the Result.
 */
package pl.norririo.galmelia.refresh.owner.networking

import com.github.michaelbull.result.Result
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.refresh.owner.dto.MapOwnerRefreshResponseDTO

internal interface MapOwnerRefreshNetworking {
    suspend fun requestRefresh(): Result<MapOwnerRefreshResponseDTO, HttpError>
}
