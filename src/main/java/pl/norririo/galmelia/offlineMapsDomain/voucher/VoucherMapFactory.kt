/*
 * Single-method factory, so a lambda can supply VoucherMap instances per map id.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher

import pl.norririo.galmelia.mapDomain.MapId

fun interface VoucherMapFactory {

    fun create(mapId: MapId): VoucherMap
}
