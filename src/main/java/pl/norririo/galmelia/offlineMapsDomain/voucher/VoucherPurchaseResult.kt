/*
 * Outcome of a voucher purchase: Success, or Failure carrying a displayable message.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher

sealed class VoucherPurchaseResult {

    class Failure(val errorMessage: String) : VoucherPurchaseResult()

    object Success : VoucherPurchaseResult()
}
