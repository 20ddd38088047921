package pl.norririo.galmelia.userAccount.signIn

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.fold
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage
import pl.norririo.galmelia.userAccount.signIn.networking.SignInNetworking
import pl.norririo.galmelia.userAccount.signIn.networking.SignInResponseError
import pl.norririo.galmelia.userAccount.signIn.request.SignInWithExternalServiceRequest
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService
import pl.norririo.galmelia.userAccount.signIn.viewData.SignInViewEvent
import pl.norririo.galmelia.userAccount.signIn.viewData.SignInViewState

/**
 * Signs in with login and password or with an external service's token; the session the server
 * opens is stored as the current user.
 */
class SignInViewModel(
    private val signInNetworking: SignInNetworking,
    private val currentUserStorage: CurrentUserStorage,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(SignInViewState())
    val viewState: StateFlow<SignInViewState> = mutableViewState

    private val viewEvents = Channel<SignInViewEvent>(Channel.BUFFERED)
    val viewEvent: Flow<SignInViewEvent> = viewEvents.receiveAsFlow()

    fun signIn(login: String, password: String) = viewModelScope.launch {
        mutableViewState.value = SignInViewState(isLoading = true)
        handle(signInNetworking.signIn(SignInRequest(login, password)))
    }

    fun signIn(service: AuthorizationService, accessToken: String) = viewModelScope.launch {
        mutableViewState.value = SignInViewState(isLoading = true)
        handle(signInNetworking.signIn(SignInWithExternalServiceRequest(accessToken, service)))
    }

    private suspend fun handle(result: Result<UserAccountAuthorization, SignInResponseError>) {
        result.fold(
            success = { authorization ->
                currentUserStorage.signIn(authorization)
                mutableViewState.value = SignInViewState()
                viewEvents.send(SignInViewEvent.SignedIn)
            },
            failure = { error ->
                when (error) {
                    is SignInResponseError.Failure -> mutableViewState.value = SignInViewState(errorMessage = error.message)
                    is SignInResponseError.ServerError -> mutableViewState.value = SignInViewState(connectionError = true)
                    is SignInResponseError.CreateAccount -> {
                        mutableViewState.value = SignInViewState()
                        viewEvents.send(
                            SignInViewEvent.CreateAccount(error.suggestedLogin, error.accessToken, error.service, error.emailIsRequired)
                        )
                    }
                }
            },
        )
    }
}
