/*
 * One voucher code entry, carrying only the ID of its map.
 */
package pl.norririo.galmelia.offlineMapsRepository.voucher.model

import kotlinx.serialization.Serializable

@Serializable
data class VoucherCodeDto(
    val map_id: Int
)
