/*
 * The outcome of a token reload: the new token, or the request failure with an optional message
 * resource ID.
 */
package pl.norririo.galmelia.userAccount.domain.network.model.response

import pl.norririo.library.mvvm.architecture.error.RequestFailure

sealed class ReloadTokenResponse {
    class Success(val reloadToken: ReloadToken) : ReloadTokenResponse()
    class Failure(val error: RequestFailure, val messageRes: Int?) : ReloadTokenResponse()
}
