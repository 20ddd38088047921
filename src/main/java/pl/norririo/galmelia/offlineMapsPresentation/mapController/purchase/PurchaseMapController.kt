/*
 * Buys a map on the IO dispatcher. It loads the stored state for the id and hands it to the
 * factory, which builds a purchasable map. Stats are sent and state is saved only after the
 * purchase reports success; otherwise the method returns false without touching either repository.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.purchase

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase.PurchaseMapFactory
import pl.norririo.galmelia.offlineMapsPresentation.mapController.stats.MapStatsRepository
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

open class PurchaseMapController(
    private val purchaseMapFactory: PurchaseMapFactory,
    private val mapStateRepository: MapStateRepository,
    private val mapStatsRepository: MapStatsRepository,
) {

    open suspend fun purchaseMap(activity: Activity, mapId: MapId): Boolean =
        withContext(Dispatchers.IO) {
            // The non-null assertion throws if no state is stored for this id.
            val state = mapStateRepository.find(mapId)!!
            val map = purchaseMapFactory.create(mapId, state)
            // A failed purchase (including any thrown error) counts as not bought
            val success = runCatching { map.purchase(activity) }.getOrElse { false }
            if (!success) return@withContext false

            mapStatsRepository.sendMap(mapId)
            // Saves the purchased map object's state, not the state loaded above.
            mapStateRepository.save(map.state)

            true
        }
}
