/*
 * Produces a voucher hash by salting and reordering the inputs before handing them to the string
 * hasher.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash

import pl.norririo.galmelia.core.hasher.StringHasher
import pl.norririo.galmelia.mapDomain.MapId
import pl.norririo.galmelia.offlineMapsDomain.map.download.mapSalt.MapSalt

internal class DefaultVoucherHashCreator(
    private val stringHasher: StringHasher,
    private val mapSalt: MapSalt
) : VoucherHashCreator {

    override fun createHash(mapId: MapId, code: String): String {
        // Joins the salt's string form, the map id and the reversed code; for example, code "abc"
        // contributes "cba" after the salt and id.
        val hash = "${mapSalt}${mapId.id}${code.reversed()}"
        return stringHasher.hashString(hash)
    }
}
