/*
 * Fetches owner refresh data over the network and, only when the request succeeds, passes it to
 * the refresh data processor and then to map storage to save and remove maps.
 */
package pl.norririo.galmelia.refresh.owner

import com.github.michaelbull.result.Ok
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.kotlinUtils.result.getErrOrNull
import pl.norririo.galmelia.map.MyMapStorage
import pl.norririo.galmelia.refresh.owner.networking.MapOwnerRefreshNetworking
import pl.norririo.galmelia.synchronize.mapOwner.MapOwnerRefreshDataProcessor

internal class DefaultMapOwnerRefreshService(
    private val networking: MapOwnerRefreshNetworking,
    private val refreshDataProcessor: MapOwnerRefreshDataProcessor,
    private val mapStorage: MyMapStorage,
) : MapOwnerRefreshService {
    override suspend fun synchronizeOwner(): HttpError? {
        val result = networking.requestRefresh()
        if (result is Ok) {
            refreshDataProcessor.process(result.value.asMapOwnerRefreshData())
        }
        // Storage sync runs after the processor and only on success, so a failed request never
        // touches stored maps.
        if (result is Ok) {
            mapStorage.synchronize(
                result.value.myMapsToSave,
                result.value.mapsToRemove,
            )
        }
        // Returns null on success; otherwise returns the request's error, and neither step ran.
        return result.getErrOrNull()
    }
}
