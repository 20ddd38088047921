/*
 * Contract for confirming a voucher with the server, given both the hash and the plain code for
 * one map and owner.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.offlineMapsDomain.voucher.VoucherPurchaseResult

interface VoucherHashValidator {

    /**
     * Suspends for the network round trip.
     */
    suspend fun validate(
        hashCode: String,
        mapId: MapId,
        code: String,
        ownerToken: VoucherOwnerToken
    ): VoucherPurchaseResult
}
