package pl.norririo.galmelia.userAccount.signUp

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.onSuccess
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signUp.network.SignUpNetworking
import pl.norririo.galmelia.userAccount.signUp.request.SignUpRequest
import pl.norririo.galmelia.userAccount.signUp.request.SignUpWithExternalServiceRequest

/**
 * Creates the account; the session the server opens with it is stored, so a new account is
 * signed in.
 */
class SignUpService(
    private val signUpNetworking: SignUpNetworking,
    private val currentUserStorage: CurrentUserStorage,
) {
    suspend fun signUp(request: SignUpRequest): Result<UserAccountAuthorization, SignUpNetworking.ResponseError> =
        signUpNetworking.signUp(request).onSuccess { currentUserStorage.signIn(it) }

    suspend fun signUp(request: SignUpWithExternalServiceRequest): Result<UserAccountAuthorization, SignUpNetworking.ResponseError> =
        signUpNetworking.signUp(request).onSuccess { currentUserStorage.signIn(it) }
}
