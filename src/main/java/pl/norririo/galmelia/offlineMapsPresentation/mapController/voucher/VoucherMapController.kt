/*
 * Redeems a voucher code for one map and, on success, saves that map's state as bought.
 * getByVoucher creates a voucher map from the factory, wraps the user token, and calls buy. Only a
 * Success result triggers the save, and the result of buy is returned unchanged.
 */
package pl.norririo.galmelia.offlineMapsPresentation.mapController.voucher

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.state.MapPurchaseType
import pl.norririo.galmelia.offlineMapsDomain.state.synchronization.OfflineMapState
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherMapFactory
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherPurchaseResult
import pl.norririo.galmelia.offlineMapsRepository.mapState.MapStateRepository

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
        val ownerToken = toVoucherOwnerToken(userToken)
        // The when is an expression with no else branch, so any new result type must get its own
        // branch here.
        return when (val result = voucherMap.buy(code, ownerToken)) {
            VoucherPurchaseResult.Success -> {
                // The save runs before Success is returned, so if save throws, the caller gets the
                // exception instead of Success.
                markMapAsBought(mapId)
                result
            }

            is VoucherPurchaseResult.Failure -> {
                result
            }
        }
    }

    private suspend fun markMapAsBought(mapId: MapId) {
        mapStateRepository.save(
            OfflineMapState(mapId, MapPurchaseType.BOUGHT)
        )
    }

    private fun toVoucherOwnerToken(token: String): VoucherOwnerToken = VoucherOwnerToken(token)
}
