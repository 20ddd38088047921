/*
 * Runs the sign-up flow. Each public method launches a coroutine that sends a Loading result,
 * pauses briefly, checks the form locally, then passes a request to SignUpService. The service's
 * Result ends in one of two ways: success becomes a one-off SignedUp event, and failure becomes a
 * SignUpResult that describes the error. Results and events are the two outputs of the StateModel
 * base, which starts from a default SignUpState.
 */
package pl.norririo.galmelia.userAccount.signUp

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import pl.norririo.library.architecture.model.StateModel
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.resources.UserAccountResources
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService
import pl.norririo.galmelia.userAccount.signUp.network.SignUpNetworking
import pl.norririo.galmelia.userAccount.signUp.request.SignUpRequest
import pl.norririo.galmelia.userAccount.signUp.request.SignUpWithExternalServiceRequest
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpEvent
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpResult
import pl.norririo.galmelia.userAccount.signUp.viewData.SignUpState

class SignUpViewModel(
    private val signUpService: SignUpService,
    private val resources: UserAccountResources,
    private val logger: GalmeliaLogger
) : StateModel<SignUpState, SignUpResult, SignUpEvent>(SignUpState()) {

    /**
     * Signs up with a token from an external authorization service. It makes no password check,
     * and email may be null. It does not return its Job, so callers can neither cancel nor await
     * it.
     */
    fun signUpWithExternalToken(
        userName: String,
        email: String?,
        token: String,
        rulesAccepted: Boolean,
        newsletter: Boolean,
        service: AuthorizationService
    ) {
        launch {
            sendResult(SignUpResult.Loading)

            // The rules check runs only after this 50 ms pause, so Loading is always sent before
            // any rejection, even a local one.
            delay(50.toDuration(DurationUnit.MILLISECONDS))

            if (rulesAccepted.not()) {
                sendResult(SignUpResult.RulesNotAccepted)
                return@launch
            }

            val request = SignUpWithExternalServiceRequest(
                userName = userName,
                token = token,
                newsletter = newsletter,
                service = service,
                email = email
            )

            val result = signUpService.signUp(request)

            handleSignUpResult(result)
        }
    }

    /**
     * Returns the launched Job so the caller can cancel or join it. The checks run in order, rules
     * first and then password match. The first check that fails sends its result and returns
     * without any network call.
     */
    fun signUp(
        userName: String,
        password: String,
        confirmPassword: String,
        email: String,
        rulesAccepted: Boolean,
        newsletter: Boolean
    ): Job = launch {
        sendResult(SignUpResult.Loading)

        delay(200.toDuration(DurationUnit.MILLISECONDS))

        if (rulesAccepted.not()) {
            sendResult(SignUpResult.RulesNotAccepted)
            return@launch
        }

        // Example: password "abc" with confirmation "abd" sends PasswordNotConfirmed here, and no
        // request is built.
        if (passwordNotConfirmed(password, confirmPassword)) {
            sendResult(SignUpResult.PasswordNotConfirmed(resources))
            return@launch
        }

        val request = SignUpRequest.Companion.from(
            userName = userName,
            password = password,
            email = email,
            newsletter = newsletter
        )

        val result = signUpService.signUp(request)

        handleSignUpResult(result)
    }

    /**
     * The two type checks are independent, so a result that is neither Ok nor Err would emit
     * nothing.
     */
    private suspend fun handleSignUpResult(signUpResult: Result<UserAccountAuthorization, SignUpNetworking.ResponseError>) {
        if (signUpResult is Ok) {
            sendEvent(SignUpEvent.SignedUp)
        }

        if (signUpResult is Err) {
            handleSignUpFailure(signUpResult.error)
        }
    }

    /**
     * Each branch first sends a result to the view. Parse and HTTP failures are also logged under
     * the tag "SignIn", while form errors are only reported.
     */
    private suspend fun handleSignUpFailure(it: SignUpNetworking.ResponseError) {
        when (it) {
            is SignUpNetworking.ResponseError.FormErrors -> {
                sendResult(SignUpResult.FormHasErrors(it.errors))
            }

            is SignUpNetworking.ResponseError.ParseJsonError -> {
                sendResult(SignUpResult.ErrorWhileParsingJson(it.jsonToParse))
                logger.sendError(
                    tag = "SignIn",
                    message = "SignUp parse json error: ${it.jsonToParse}"
                )
            }

            is SignUpNetworking.ResponseError.Http -> {
                sendResult(SignUpResult.ErrorOnHttpConnection(it.error))
                logger.sendError(
                    tag = "SignIn",
                    httpError = it.error
                )
            }
        }
    }

    /**
     * Exact, case-sensitive comparison, so two empty strings count as confirmed.
     */
    private fun passwordNotConfirmed(password: String, confirmPassword: String) =
        password != confirmPassword

}
