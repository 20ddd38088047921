/*
 * Wires each requested map id to a VoucherMap that shares this factory's single validator and hash
 * creator, so every map produced uses identical hashing and server validation.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher

import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.VoucherHashCreator
import pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate.VoucherHashValidator

internal class ConcreteVoucherMapFactory(
    private val hashValidator: VoucherHashValidator,
    private val hashCreator: VoucherHashCreator
) : VoucherMapFactory {

    /**
     * Builds a new VoucherMap on each call; nothing is cached per map id.
     */
    override fun create(mapId: MapId): VoucherMap {
        return VoucherMap(
            mapId,
            hashValidator,
            hashCreator
        )
    }
}
