/*
 * Redeems a voucher code for one map and, on success, records the map locally as bought.
 * getByVoucher builds a voucher handler for the map, wraps the user token and calls buy. It saves
 * an OfflineMapState of type BOUGHT only for Success. A failure is returned unchanged and does not
 * touch stored state.
 */
package pl.norririo.galmelia.offlineMaps.mapController.voucher

import pl.norririo.galmelia.domain.state.MapPurchaseType
import pl.norririo.galmelia.domain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.domain.voucher.VoucherMapFactory
import pl.norririo.galmelia.domain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.domain.voucher.VoucherPurchaseResult
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.repository.mapState.MapStateRepository

class VoucherMapController(
    private val voucherMapFactory: VoucherMapFactory,
    private val mapStateRepository: MapStateRepository
) {
    suspend fun getByVoucher(
        code: String,
        mapId: MapId,
        userToken: String
    ): VoucherPurchaseResult {
        val voucherMap = voucherMapFactory.create(mapId)
        val token = userToken.toToken()
        val result = voucherMap.buy(code, token)
        // Only Success writes to the repository. Either result is returned to the caller.
        when (result) {
            VoucherPurchaseResult.Success -> {
                markMapAsBought(mapId)
            }

            is VoucherPurchaseResult.Failure -> {

            }
        }
        return result
    }

    /**
     * The saved state carries only the id and the BOUGHT type.
     */
    private suspend fun markMapAsBought(id: MapId) {
        mapStateRepository.save(
            OfflineMapState(
                id = id,
                type = MapPurchaseType.BOUGHT
            )
        )
    }

    /**
     * Wraps the raw string as it is, with no checks on its content.
     */
    private fun String.toToken(): VoucherOwnerToken = VoucherOwnerToken(value = this)
}
