/*
 * Parsed outcome of the voucher API call: Success, IncorrectCode with the server's message, or
 * Failure wrapping a RequestFailure.
 */
package pl.norririo.galmelia.domain.voucher.hash.validate

import pl.norririo.library.mvvm.architecture.error.RequestFailure

internal sealed class HashValidateApiResult {

    object Success : HashValidateApiResult()

    data class IncorrectCode(val message: String) : HashValidateApiResult()

    data class Failure(val requestFailure: RequestFailure) : HashValidateApiResult()
}
