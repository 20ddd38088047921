/*
 * Contract for producing a VoucherMap bound to a given map id.
 */
package pl.norririo.galmelia.domain.voucher

import pl.norririo.galmelia.mapDomain.MapId

interface VoucherMapFactory {

    fun create(mapId: MapId): VoucherMap
}
