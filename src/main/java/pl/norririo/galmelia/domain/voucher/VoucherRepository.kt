/*
 * Saves local voucher ids and returns the bought maps recorded for a token.
 */
package pl.norririo.galmelia.domain.voucher

import pl.norririo.galmelia.domain.map.voucher.boughtBy.VoucherBoughtMaps

interface VoucherRepository {

    fun save(localVoucherIds: List<Int>)

    fun get(token: String): VoucherBoughtMaps
}
