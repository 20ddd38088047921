/*
 * Runs a voucher purchase for one map in two steps: hashing the code for that map, then sending
 * both the hash and the raw code to the validator.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate.VoucherHashValidator

class VoucherMap(
    val mapId: MapId,
    private val hashValidator: VoucherHashValidator,
    private val hashCreator: VoucherHashCreator
) {

    suspend fun buy(code: String, ownerToken: VoucherOwnerToken): VoucherPurchaseResult {
        // The hash must be made before validation because the validator sends it alongside the
        // plain code.
        val hash = hashCreator.createHash(mapId, code)
        return hashValidator.validate(hash, mapId, code, ownerToken)
    }
}
