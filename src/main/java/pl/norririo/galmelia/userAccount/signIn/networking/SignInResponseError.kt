package pl.norririo.galmelia.userAccount.signIn.networking

import io.ktor.client.statement.bodyAsText
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService

/**
 * Failure: the server refused with a message for the user. CreateAccount: an external service's
 * user has no account yet (the server suggests a login). ServerError: anything else.
 */
sealed class SignInResponseError {
    data class Failure(val message: String) : SignInResponseError()
    data class ServerError(val error: HttpError) : SignInResponseError()
    data class CreateAccount(
        val suggestedLogin: String,
        val accessToken: String,
        val service: AuthorizationService,
        val emailIsRequired: Boolean,
    ) : SignInResponseError()
}

/** The body the server answered the refused request with. */
internal suspend fun HttpError.Client.getContentText(): String = response.bodyAsText()
