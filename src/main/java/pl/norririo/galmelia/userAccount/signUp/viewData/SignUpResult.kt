/*
 * Maps each sign-up outcome to a fresh SignUpState. Every case builds a new state and ignores
 * previousState, so a result clears any flags and messages left by the one before. A JSON parsing
 * failure and an HTTP failure both end in the same connectionError flag.
 */
package pl.norririo.galmelia.userAccount.signUp.viewData

import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.userAccount.resources.UserAccountResources
import pl.norririo.galmelia.userAccount.shared.ResponseFieldError

sealed class SignUpResult : ViewResult<SignUpState> {

    object Loading : SignUpResult() {
        override fun toViewState(previousState: SignUpState) = SignUpState(isLoading = true)
    }

    object RulesNotAccepted : SignUpResult() {
        override fun toViewState(previousState: SignUpState) = SignUpState(rulesNotAccepted = true)
    }

    /**
     * The mismatch message goes only into the password field's list, with no form-wide text.
     */
    class PasswordNotConfirmed(private val resources: UserAccountResources) : SignUpResult() {
        override fun toViewState(previousState: SignUpState) =
            SignUpState(formErrors = SignUpFormErrors(password = listOf(resources.enteredPasswordsAreDifferent)))
    }

    /** Messages for login, password and e-mail; other fields' messages go to the form's text. */
    class FormHasErrors(private val errors: List<ResponseFieldError>) : SignUpResult() {
        override fun toViewState(previousState: SignUpState): SignUpState {
            // Example: errors login:"taken", password:"short", terms:"required" give login
            // ["taken"], password ["short"], email [] and errorText "required".
            fun messages(field: String) = errors.filter { it.field == field }.map { it.message }
            // Several unmatched messages are joined with ", ". When there are none, errorText
            // stays null.
            val others = errors.filter { it.field !in listOf("login", "password", "email") }.map { it.message }
            return SignUpState(
                errorText = others.takeIf { it.isNotEmpty() }?.joinToString(", "),
                formErrors = SignUpFormErrors(messages("login"), messages("password"), messages("email")),
            )
        }
    }

    class ErrorWhileParsingJson(private val json: String) : SignUpResult() {
        override fun toViewState(previousState: SignUpState) = SignUpState(connectionError = true)
    }

    class ErrorOnHttpConnection(private val error: HttpError) : SignUpResult() {
        override fun toViewState(previousState: SignUpState) = SignUpState(connectionError = true)
    }
}
