/*
 * Each result is a reducer that builds the next screen state from the last one via copy. Between
 * them, the three results set every state field, so a new request clears an earlier success or
 * error.
 */
package pl.norririo.galmelia.userAccount.forgotPassword

import pl.norririo.library.mvvm.architecture.result.ViewResult
import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordErrors

sealed class ForgotPasswordViewResult : ViewResult<ForgotPasswordViewState> {

    object Loading : ForgotPasswordViewResult() {
        /**
         * Clears success and error while the request runs, so no old outcome shows beside the
         * spinner.
         */
        override fun toViewState(lastState: ForgotPasswordViewState): ForgotPasswordViewState {
            return lastState.copy(
                isLoading = true,
                isPasswordRestored = false,
                error = null
            )
        }
    }

    /**
     * The defaults give the bare failure used when the request throws.
     */
    class Failure(
        private val noInternetConnection: Boolean = false,
        private val recoverPasswordErrors: RecoverPasswordErrors? = null
    ) : ForgotPasswordViewResult() {
        override fun toViewState(lastState: ForgotPasswordViewState): ForgotPasswordViewState {
            return lastState.copy(
                isLoading = false,
                isPasswordRestored = false,
                error = Error(
                    noInternetConnection = noInternetConnection,
                    recoverPasswordErrors = recoverPasswordErrors
                )
            )
        }
    }

    object Success : ForgotPasswordViewResult() {
        /**
         * Ends loading and drops any error left by an earlier attempt.
         */
        override fun toViewState(lastState: ForgotPasswordViewState): ForgotPasswordViewState {
            return lastState.copy(
                isLoading = false,
                isPasswordRestored = true,
                error = null
            )
        }
    }
}
