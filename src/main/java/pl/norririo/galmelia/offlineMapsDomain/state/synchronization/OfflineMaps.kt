/*
 * Answers queries over a fixed map list and adds purchase data from billing and vouchers.
 */
package pl.norririo.galmelia.offlineMapsDomain.state.synchronization

import pl.norririo.galmelia.billing.BillingDetail
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps

class OfflineMaps(
    private val mapList: List<OfflineMap>,
    private val billing: BillingRepository,
    private val voucherBoughtMaps: VoucherBoughtMaps
) {

    suspend fun getFreeMaps(): List<OfflineMap> {
        return mapList.filter { it.isFree }
    }

    suspend fun getPaidMaps(): List<OfflineMap> {
        return mapList.filter { it.isFree.not() }
    }

    suspend fun getVersions(): Map<MapId, Int> {
        return mapList.associate { it.mapId to it.version }
    }

    suspend fun getBillingDetails(): List<BillingDetail> {
        // Prices are requested by lowercased code, and OfflineMapStates matches the returned SKUs
        // against that same code.
        val ids = getPaidMaps().map { it.mapId.lowerCasedCode }
        return billing.getPriceFor(ids)
    }

    suspend fun getBoughtMaps(): List<OfflineMap> {
        val skus = billing.getBought()
        val byPurchase = mapList
            .filter { it.mapId.lowerCasedCode in skus }
        val byVoucher = mapList
            .filter { voucherBoughtMaps.contains(it.mapId) }
        // distinct removes a map owned both by purchase and by voucher, as judged by OfflineMap
        // equality.
        return (byPurchase + byVoucher).distinct()
    }
}
