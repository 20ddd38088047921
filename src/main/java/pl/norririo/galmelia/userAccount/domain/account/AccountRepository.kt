/*
 * Widens UserAccountRepository with the signed-in account's info, sign-out and token reload; the
 * module serves both interfaces from one HttpAccountRepository instance.
 */
package pl.norririo.galmelia.userAccount.domain.account

import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfoResponse
import pl.norririo.galmelia.userAccount.device.Device
import pl.norririo.galmelia.userAccount.domain.network.UserAccountRepository
import pl.norririo.galmelia.userAccount.domain.network.model.response.ReloadTokenResponse

/** The signed-in account's calls on the backend. */
interface AccountRepository : UserAccountRepository {
    suspend fun getAccountInfo(): AccountInfoResponse
    suspend fun signOut(): Boolean
    /**
     * device may be null; the answer carries either the new token or the failure.
     */
    suspend fun reloadUserToken(device: Device?): ReloadTokenResponse
}
