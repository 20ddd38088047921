/*
 * Contract for deriving a voucher hash string from a map id and a code.
 */
package pl.norririo.galmelia.domain.voucher.hash

import pl.norririo.galmelia.mapDomain.MapId

interface VoucherHashCreator {

    fun createHash(mapId: MapId, code: String): String
}
