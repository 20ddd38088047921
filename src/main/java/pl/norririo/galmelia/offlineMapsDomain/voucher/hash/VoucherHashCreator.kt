/*
 * Single-method contract turning a map id and voucher code into a hash string.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash

import pl.norririo.galmelia.mapDomain.MapId

fun interface VoucherHashCreator {

    fun createHash(mapId: MapId, code: String): String
}
