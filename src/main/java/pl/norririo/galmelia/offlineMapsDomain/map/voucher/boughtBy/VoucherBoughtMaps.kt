/*
 * Holds the ids of maps bought with vouchers; lookups and merges never change the held list.
 */
package pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy

import pl.norririo.galmelia.mapDomain.MapId

class VoucherBoughtMaps(private val ids: List<Int>) {

    fun contains(mapId: MapId) = ids.any { it == mapId.id.toInt() }

    /**
     * Concatenates the lists, keeping any duplicates.
     */
    fun mergeWith(ids: List<Int>): VoucherBoughtMaps = VoucherBoughtMaps(this.ids + ids)

}
