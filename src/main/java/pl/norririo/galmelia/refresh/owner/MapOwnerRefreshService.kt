/*
 * Single-operation contract for owner refresh, where a null return signals success.
 */
package pl.norririo.galmelia.refresh.owner

import pl.norririo.library.httpClient.error.HttpError

interface MapOwnerRefreshService {
    suspend fun synchronizeOwner(): HttpError?
}
