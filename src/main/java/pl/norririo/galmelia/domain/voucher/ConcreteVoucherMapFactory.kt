/*
 * Builds a VoucherMap for any map id, and every map it makes shares this factory's hash validator
 * and hash creator.
 */
package pl.norririo.galmelia.domain.voucher

import pl.norririo.galmelia.domain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.domain.voucher.hash.validate.VoucherHashValidator
import pl.norririo.galmelia.mapDomain.MapId

internal class ConcreteVoucherMapFactory(
    private val hashValidator: VoucherHashValidator,
    private val hashCreator: VoucherHashCreator
) : VoucherMapFactory {

    /**
     * A new VoucherMap is made on every call, and nothing is cached per id.
     */
    override fun create(mapId: MapId): VoucherMap = VoucherMap(mapId, hashValidator, hashCreator)
}
