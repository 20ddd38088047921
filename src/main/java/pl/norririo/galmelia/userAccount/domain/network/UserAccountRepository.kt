/*
 * Only password recovery. AccountRepository extends it, and the module backs both with the same
 * HttpAccountRepository, so this narrower type reaches that instance.
 */
package pl.norririo.galmelia.userAccount.domain.network

import pl.norririo.galmelia.userAccount.domain.network.model.request.RecoverPasswordRequest
import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordResponse

/** The account calls the forgot-password screen makes. */
interface UserAccountRepository {
    suspend fun recoverPassword(recoverPasswordRequest: RecoverPasswordRequest?): RecoverPasswordResponse
}
