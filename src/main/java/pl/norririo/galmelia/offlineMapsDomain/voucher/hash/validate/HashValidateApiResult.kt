/*
 * Parsed reply of the voucher endpoint, kept internal to the validator and mapped there to
 * VoucherPurchaseResult.
 */
package pl.norririo.galmelia.offlineMapsDomain.voucher.hash.validate

import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal sealed class HashValidateApiResult {

    object Success : HashValidateApiResult()

    data class Failure(val requestFailure: RequestFailure) : HashValidateApiResult()

    /**
     * Holds the server-sent message, which is shown to the user unchanged.
     */
    data class IncorrectCode(val message: String) : HashValidateApiResult()
}
