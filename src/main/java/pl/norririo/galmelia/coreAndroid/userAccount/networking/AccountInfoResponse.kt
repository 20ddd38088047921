/*
 * Holds an account info outcome as either a decoded AccountInfo or the Throwable that made the
 * request fail.
 */
package pl.norririo.galmelia.coreAndroid.userAccount.networking

import kotlinx.serialization.Serializable

@Serializable
sealed class AccountInfoResponse {
    class Success(val accountInfo: AccountInfo) : AccountInfoResponse()
    class Failure(val requestFailure: Throwable) : AccountInfoResponse()
}
