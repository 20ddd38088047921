/*
 * Turns map data into an OfflineMapState for a chosen purchase status; every conversion copies
 * mapId and version, and leaves the validity and download fields null.
 */
package pl.norririo.galmelia.offlineMapsDomain.state.synchronization

import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType

data class OfflineMap(
    val mapId: MapId,
    val version: Int,
    val isFree: Boolean,
    val hasAttachments: Boolean,
) {

    fun toBoughtState(): OfflineMapState =
        OfflineMapState(mapId, MapPurchaseType.BOUGHT, version = version)

    fun toFreeState(): OfflineMapState =
        OfflineMapState(mapId, MapPurchaseType.FREE, version = version)

    /**
     * A found billing detail makes the map buyable at its price string, and a missing one marks it
     * NOT_AVAILABLE, so this path never yields TO_BUY without a price.
     */
    fun toPaidState(billing: BillingDetail): OfflineMapState {
        return when (billing) {
            is BillingDetail.Found -> OfflineMapState(
                mapId,
                MapPurchaseType.TO_BUY,
                price = billing.priceString,
                version = version
            )
            is BillingDetail.NotFound -> OfflineMapState(mapId, MapPurchaseType.NOT_AVAILABLE, version = version)
        }
    }
}
