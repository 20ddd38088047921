/*
 * Reports map purchases to the download API on the IO dispatcher. Both public methods funnel into
 * sendMapApi, which signs each request with a hash of the map code plus salt. sendMap passes a
 * restore flag of 0, while sendAlreadyBoughtMaps passes 1 for every map in its list.
 */
package pl.norririo.galmelia.offlineMaps.mapController.stats

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.domain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.domain.map.download.urlCreator.SaltProvider
import pl.norririo.galmelia.mapDomain.MapId

class NetworkMapStatsRepository(
    private val mapDownloadApi: MapDownloadApi,
    private val saltProvider: SaltProvider,
    private val stringHasher: StringHasher
): MapStatsRepository {
    /**
     * Reports one map with the restore flag set to 0.
     */
    override suspend fun sendMap(mapId: MapId): Boolean = withContext(DispatcherProvider.IO) {
        sendMapApi(mapId, 0)
    }

    // Sends every map even if an earlier one fails; false if any request failed
    override suspend fun sendAlreadyBoughtMaps(mapIds: List<MapId>): Boolean = withContext(DispatcherProvider.IO) {
        // Starts as true, so an empty list returns true without sending any request.
        var result = true
        mapIds.forEach { mapId ->
            if (!sendMapApi(mapId, restore = 1)) {
                result = false
            }
        }
        result
    }

    /**
     * Returns the response's isSuccessful flag. Any Throwable, including one from getting the salt
     * or hashing, is printed and turned into false, so callers only ever see a Boolean.
     */
    private suspend fun sendMapApi(mapId: MapId, restore: Long): Boolean = withContext(DispatcherProvider.IO) {
        try {
            // The request is signed with a hash of the lowercased map code and the salt
            val valueToHash: String = mapId.lowerCasedCode + saltProvider.getSalt()
            val hash: String = stringHasher.hashString(valueToHash)
            mapDownloadApi.mapBought(
                id = mapId.id,
                hash = hash,
                restore = restore
            ).execute().isSuccessful
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
}
