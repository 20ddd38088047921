/*
 * JSON shape of the voucher response: a list of codes, reduced to just their map IDs.
 */
package pl.norririo.galmelia.offlineMapsRepository.voucher.model

import kotlinx.serialization.Serializable
import pl.norririo.galmelia.offlineMapsDomain.map.voucher.boughtBy.VoucherBoughtMaps

@Serializable
data class VoucherBoughtMapsDto(
    val codes: List<VoucherCodeDto>
) {

    fun toVoucherBoughtMaps(): VoucherBoughtMaps = VoucherBoughtMaps(codes.map { it.map_id })
}
