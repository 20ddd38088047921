/*
 * Drives the password-recovery screen. restorePassword emits results into a shared flow. A
 * collector started in init folds each result onto the current state with toViewState and
 * publishes it through viewState. State changes only through this reducer, in the order results
 * are emitted.
 */
package pl.norririo.galmelia.userAccount.forgotPassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import pl.norririo.galmelia.core.settings.ApplicationConstants
import pl.norririo.galmelia.userAccount.domain.network.UserAccountRepository
import pl.norririo.galmelia.userAccount.domain.network.model.request.RecoverPasswordRequest
import pl.norririo.galmelia.userAccount.domain.network.model.response.fogotPassword.RecoverPasswordResponse

class ForgotPasswordViewModel(
    private val userAccountSession: UserAccountRepository
) : ViewModel() {

    /**
     * Has no replay or buffer, so a result emitted while nothing collects is dropped; the init
     * collector is its only subscriber.
     */
    private val viewResult = MutableSharedFlow<ForgotPasswordViewResult>()

    private val mutableViewState = MutableStateFlow(ForgotPasswordViewState())
    /**
     * Read-only view for the UI; before any request it holds the defaults: not loading, not
     * restored, no error.
     */
    val viewState: StateFlow<ForgotPasswordViewState> = mutableViewState

    init {
        viewResult
            .onEach { result ->
                val state = result.toViewState(viewState.value)
                mutableViewState.emit(state)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Each call starts its own coroutine, so two quick calls can interleave their Loading and
     * final results.
     */
    fun restorePassword(email: String) = viewModelScope.launch {
        viewResult.emit(ForgotPasswordViewResult.Loading)
        // Keeps the Loading state up for the animation delay before the request is sent.
        delay(ApplicationConstants.animationDelay)
        val request = RecoverPasswordRequest(email)
        val result = try {
            // Failure keeps the field errors, while ServerError passes on only the no-connection
            // flag.
            when (val response = userAccountSession.recoverPassword(request)) {
                is RecoverPasswordResponse.Success -> ForgotPasswordViewResult.Success
                is RecoverPasswordResponse.Failure -> ForgotPasswordViewResult.Failure(
                    recoverPasswordErrors = response.recoverPasswordErrors
                )
                is RecoverPasswordResponse.ServerError -> ForgotPasswordViewResult.Failure(
                    noInternetConnection = response.requestFailure.noInternetConnection
                )
            }
        } catch (throwable: Throwable) {
            // Any thrown error becomes a bare Failure with no connection flag and no field errors.
            ForgotPasswordViewResult.Failure()
        }
        viewResult.emit(result)
    }
}
