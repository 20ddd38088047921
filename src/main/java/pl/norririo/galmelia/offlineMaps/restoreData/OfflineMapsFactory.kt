/*
 * Builds an OfflineMaps value from the given map list, the billing repository and the maps the
 * user obtained through vouchers. The voucher maps are fetched first, on the IO dispatcher. If
 * that lookup throws, an empty voucher list is used instead, so creation still completes with no
 * voucher maps.
 */
package pl.norririo.galmelia.offlinemaps.restoreData

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.galmelia.billing.repository.BillingRepository
import pl.norririo.galmelia.domain.map.voucher.boughtBy.VoucherBoughtMaps
import pl.norririo.galmelia.domain.state.synchronization.OfflineMap
import pl.norririo.galmelia.domain.state.synchronization.OfflineMaps
import pl.norririo.galmelia.domain.voucher.VoucherRepository

class OfflineMapsFactory(
    private val billingRepository: BillingRepository,
    private val voucherRepository: VoucherRepository
) {

    suspend fun createOfflineMaps(mapList: List<OfflineMap>, userToken: String): OfflineMaps {
        val voucherBoughtMaps = getVoucherBoughtMaps(userToken)
        return OfflineMaps(mapList, billingRepository, voucherBoughtMaps)
    }

    // Falls back to no voucher maps when the repository lookup fails.
    private suspend fun getVoucherBoughtMaps(userToken: String): VoucherBoughtMaps {
        return coroutineScope {
            // The repository call runs on the IO dispatcher, and execution returns to the caller's
            // dispatcher once withContext finishes.
            withContext(DispatcherProvider.IO) {
                try {
                    voucherRepository.get(userToken)
                } catch (throwable: Throwable) {
                    VoucherBoughtMaps(emptyList())
                }
            }
        }
    }
}
