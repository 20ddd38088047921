/*
 * Reports map purchases to the download API, sending each map's id with a hash of its lower-cased
 * code plus a salt. Both public methods run on the IO dispatcher and pass every map through one
 * private call, which turns any thrown error into false.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.stats

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.api.MapDownloadApi
import pl.norririo.galmelia.offlineMapsDomain.map.download.urlCreator.SaltProvider

class NetworkMapStatsRepository(
    private val mapDownloadApi: MapDownloadApi,
    private val saltProvider: SaltProvider,
    private val stringHasher: StringHasher
) : MapStatsRepository {
    override suspend fun sendMap(mapId: MapId): Boolean = withContext(
        Dispatchers.IO
    ) {
        // A single purchase is reported with restore set to 0, while the bulk path uses 1.
        sendMapApi(mapId, 0)
    }

    override suspend fun sendAlreadyBoughtMaps(mapIds: List<MapId>): Boolean = withContext(
        Dispatchers.IO
    ) {

        var allMapsSent = true
        // Every map is attempted even after a failure, so with three maps where the second fails,
        // the third is still sent and the method returns false; an empty list returns true.
        mapIds.forEach { mapId ->
            if (sendMapApi(mapId, 1) == false) allMapsSent = false
        }

        allMapsSent
    }

    private suspend fun sendMapApi(mapId: MapId, restore: Long) = withContext(Dispatchers.IO)
    {
        try {
            // The code comes first and then the salt's string form, and this concatenation is what
            // gets hashed.
            val saltedCode = buildString {
                append(mapId.lowerCasedCode)
                append(saltProvider.getSalt().toString())
            }
            val validationCode = stringHasher.hashString(saltedCode)
            mapDownloadApi.mapBought(
                mapId = mapId.id,
                hash = validationCode,
                restore = restore
            ).execute().isSuccessful
        } catch (e: Throwable) {
            // Errors from salting, hashing or the call are printed and reported as false instead
            // of reaching the caller.
            e.printStackTrace()
            return@withContext false
        }
    }
}
