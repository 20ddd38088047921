/*
 * Builds the OfflineMaps object for one user from the given map list, the billing repository and
 * the maps that user obtained through vouchers. The voucher lookup runs on the IO dispatcher and
 * falls back to an empty list on any error, so a failed voucher fetch never stops the build.
 */
package pl.norririo.galmelia.offlineMapsPresentation.restoreData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMap
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMaps
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherRepository

class OfflineMapsFactory(
    private val billingRepository: BillingRepository,
    private val voucherRepository: VoucherRepository
) {

    suspend fun createOfflineMaps(
        mapList: List<OfflineMap>,
        userToken: String
    ): OfflineMaps {
        val voucherBoughtMaps = getVoucherBoughtMaps(userToken)
        return OfflineMaps(
            mapList,
            billingRepository,
            voucherBoughtMaps
        )
    }

    private suspend fun getVoucherBoughtMaps(userToken: String): VoucherBoughtMaps {
        return withContext(Dispatchers.IO) {
            try {
                voucherRepository.get(userToken)
            } catch (throwable: Throwable) {
                VoucherBoughtMaps(emptyList())
            }
        }
    }

}
