/*
 * Failure carries the server's per-field messages, such as those for the e-mail field; ServerError
 * carries the request failure and an optional message resource ID.
 */
package pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword

import pl.norririo.library.mvvm.architecture.error.RequestFailure

/** Sent, refused with field errors, or the request failed. */
sealed class RecoverPasswordResponse {
    object Success : RecoverPasswordResponse()
    class Failure(val recoverPasswordErrors: RecoverPasswordErrors) : RecoverPasswordResponse()
    class ServerError(val requestFailure: RequestFailure, val messageRes: Int?) : RecoverPasswordResponse()
}
