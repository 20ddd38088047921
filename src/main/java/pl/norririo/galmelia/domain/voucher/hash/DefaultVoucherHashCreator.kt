/*
 * Hashes one string built from the map salt, the map id and the reversed voucher code, in that
 * order.
 */
package pl.norririo.galmelia.domain.voucher.hash

import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.domain.map.download.mapSalt.MapSalt
import pl.norririo.galmelia.mapDomain.MapId

internal class DefaultVoucherHashCreator(
    private val stringHasher: StringHasher,
    private val mapSalt: MapSalt
) : VoucherHashCreator {

    /**
     * For code AB12, the last part of the string is 21BA.
     */
    override fun createHash(mapId: MapId, code: String): String =
        stringHasher.hashString("${mapSalt}${mapId.id}${code.reversed()}")
}
