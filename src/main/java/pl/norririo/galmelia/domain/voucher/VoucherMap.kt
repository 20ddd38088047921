/*
 * Handles voucher purchase for one map id. buy first hashes the code and then passes the hash and
 * the raw code to the validator.
 */
package pl.norririo.galmelia.domain.voucher

import pl.norririo.galmelia.domain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.domain.voucher.hash.validate.VoucherHashValidator
import pl.norririo.galmelia.mapDomain.MapId

class VoucherMap internal constructor(
    val mapId: MapId,
    private val hashValidator: VoucherHashValidator,
    private val hashCreator: VoucherHashCreator
) {

    suspend fun buy(code: String, ownerToken: VoucherOwnerToken): VoucherPurchaseResult {
        // The hash and the validator call both use this map's mapId, so one VoucherMap never mixes
        // ids.
        val hash = hashCreator.createHash(mapId, code)

        return hashValidator.validate(
            hash,
            mapId,
            code,
            ownerToken
        )
    }
}
