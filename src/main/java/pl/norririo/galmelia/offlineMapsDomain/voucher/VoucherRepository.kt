/*
 * Contract for loading voucher-bought maps by a nullable token and saving local voucher ids.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher

import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps

interface VoucherRepository {

    operator fun get(token: String?): VoucherBoughtMaps

    fun save(localVoucherIds: List<Int>)
}
