package pl.norririo.galmelia.offlineMapsDomain.voucher

/**
 * Session token of the user a voucher is redeemed for.
 */
data class VoucherOwnerToken(val value: String)
