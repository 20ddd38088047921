/*
 * Contract for producing a PurchaseTouristMap from a map id and that map's current offline state.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.download.touristMap.purchase

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState

interface PurchaseMapFactory {

    fun create(id: MapId, offlineMapState: OfflineMapState): PurchaseTouristMap
}
