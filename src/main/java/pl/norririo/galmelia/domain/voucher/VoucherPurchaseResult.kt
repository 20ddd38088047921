/*
 * Outcome of a voucher purchase: one shared Success, or a Failure carrying a message.
 */
package pl.norririo.galmelia.domain.voucher

sealed class VoucherPurchaseResult {

    object Success : VoucherPurchaseResult()

    class Failure(val errorMessage: String) : VoucherPurchaseResult()
}
