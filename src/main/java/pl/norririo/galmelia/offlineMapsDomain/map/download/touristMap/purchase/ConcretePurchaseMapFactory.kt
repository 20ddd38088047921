/*
 * Creates a PurchaseTouristMap for a map id and its current offline state, handing every instance
 * the one BillingRepository supplied at construction.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase

import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

class ConcretePurchaseMapFactory(
    private val billingRepository: BillingRepository
) :
    PurchaseMapFactory {

    override fun create(id: MapId, offlineMapState: OfflineMapState): PurchaseTouristMap {
        return PurchaseTouristMap(id, offlineMapState, billingRepository)
    }
}
