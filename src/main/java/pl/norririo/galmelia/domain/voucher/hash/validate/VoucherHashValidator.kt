package pl.norririo.galmelia.domain.voucher.hash.validate

import pl.norririo.galmelia.domain.voucher.VoucherOwnerToken
import pl.norririo.galmelia.domain.voucher.VoucherPurchaseResult
import pl.norririo.galmelia.mapDomain.MapId

/**
 * Validates voucher hash on the server side. If the hash is valid it means user has bought the map.
 */
public interface VoucherHashValidator {

    /**
     * Validate the [hashCode] from this [mapId] by setting this voucher as used.
     * If the hash is correct then it means user has bought this map. [code] is just the voucher
     * code without transformation.
     * @return [VoucherPurchaseResult.Success] if the voucher is correctly used, [VoucherPurchaseResult.Failure] with an error message otherwise.
     */
    public suspend fun validate(
        hashCode: String,
        mapId: MapId,
        code: String,
        ownerToken: VoucherOwnerToken
    ): VoucherPurchaseResult
}
