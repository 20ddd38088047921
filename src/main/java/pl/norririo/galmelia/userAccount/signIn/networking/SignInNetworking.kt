/*
 * Sends sign-in and sign-out requests for user sessions through a Ktor client and turns HTTP
 * failures into sign-in error values. Both sign-in paths POST a JSON body carrying the shared
 * device and decode a UserAccountAuthorization on success. Any thrown call error first becomes an
 * HttpError through mapCallError and is then converted to a SignInResponseError. Password sign-in
 * and sign-out both use the sessions endpoint, while external sign-in takes its endpoint from the
 * chosen service. Callers can append their own request settings through modifyRequest, which
 * always runs last.
 */
package pl.norririo.galmelia.userAccount.signIn.networking

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.delete
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlinx.serialization.builtins.ListSerializer
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.device.Device
import pl.norririo.galmelia.userAccount.shared.ErrorMessage
import pl.norririo.galmelia.userAccount.shared.ResponseFieldError
import pl.norririo.galmelia.userAccount.signIn.SignInRequest
import pl.norririo.galmelia.userAccount.signIn.request.SignInWithExternalServiceRequest
import pl.norririo.galmelia.userAccount.signIn.viewData.AuthorizationService

class SignInNetworking(
    private val client: HttpClient,
    private val device: Device,
) {
    private val sessionEndPoint = "sessions"
    private val json = Serialization.commonJson

    suspend fun signIn(
        signInRequest: SignInRequest,
        modifyRequest: HttpRequestBuilder.() -> Unit = {},
    ): Result<UserAccountAuthorization, SignInResponseError> {
        val signInResult = runCatching {
            client.post {
                url(ConstantUrls.galmeliaV3Url(sessionEndPoint))
                // Makes any non-2xx response throw inside runCatching, so it turns into an
                // HttpError instead of being decoded as an authorization.
                expectSuccess = true
                contentType(ContentType.Application.Json)
                setBody(
                    SignInApiRequest(
                        signInRequest.login,
                        signInRequest.password,
                        device
                    )
                )
                // Runs after the defaults above, so the caller's block can override the URL,
                // content type or body.
                modifyRequest()
            }.body<UserAccountAuthorization>()
        }.mapError { it.mapCallError() }
        return signInResult.mapError { error -> recoverFromError(error) }
    }

    /**
     * Reads a 401 body as one ErrorMessage and a 422 body as a list of field errors, keeping only
     * the first message, or an empty string when the list is empty. Every other error, including
     * connection failures, becomes ServerError.
     */
    private suspend fun recoverFromError(error: HttpError): SignInResponseError {
        return when (error) {
            is HttpError.Client.Unauthorized -> SignInResponseError.Failure(
                json.decodeFromString(ErrorMessage.serializer(), error.getContentText()).message
            )
            is HttpError.Client.UnprocessableEntity -> SignInResponseError.Failure(
                json.decodeFromString(ListSerializer(ResponseFieldError.serializer()), error.getContentText())
                    .firstOrNull()?.message ?: ""
            )
            else -> SignInResponseError.ServerError(error)
        }
    }

    /**
     * On success expectSuccess guarantees a 2xx status, so this yields true. On any failure get()
     * returns null and the elvis gives false. The caller gets no error detail.
     */
    suspend fun signOut(): Boolean {
        return runCatching {
            client.delete {
                url(ConstantUrls.galmeliaV3Url(sessionEndPoint))
                expectSuccess = true
            }.body<HttpResponse>()
        }.mapError { it.mapCallError() }.get()?.status?.isSuccess() ?: false
    }

    /**
     * Builds the URL from the service's own signInEndpoint and sends the service token as the
     * access token. The service is also passed along so a CreateAccount error can carry it.
     */
    suspend fun signIn(
        request: SignInWithExternalServiceRequest,
        modifyRequest: HttpRequestBuilder.() -> Unit = {},
    ): Result<UserAccountAuthorization, SignInResponseError> {
        return signInWithExternalAuthorization(
            urlString = ConstantUrls.galmeliaV3Url(request.service.signInEndpoint),
            accessToken = request.token,
            type = request.service,
            modifyRequest
        )
    }

    /**
     * Unlike password sign-in, only a 404 gets special handling here. Every other HttpError
     * becomes ServerError.
     */
    private suspend fun signInWithExternalAuthorization(
        urlString: String,
        accessToken: String,
        type: AuthorizationService,
        modifyRequest: HttpRequestBuilder.() -> Unit,
    ): Result<UserAccountAuthorization, SignInResponseError> {
        return runCatching {
            client.post {
                url(urlString)
                expectSuccess = true
                contentType(ContentType.Application.Json)
                // SignInMediaRequest sends the external token with the device, so there are no
                // login or password fields.
                val request = SignInMediaRequest(accessToken, device)
                setBody(request)
                modifyRequest()
            }.body<UserAccountAuthorization>()
        }.mapError { it.mapCallError() }.mapError { error ->
            if (error is HttpError.Client.NotFound) {
                // Reads the 404 body as a CreateAccount payload. Its suggested login and
                // email-required flag are returned together with the original token and service,
                // so the caller can go on to account creation without asking for the token again.
                val content = error.response.bodyAsText()
                val createAccount = json.decodeFromString(CreateAccountResponse.serializer(), content)
                SignInResponseError.CreateAccount(
                    createAccount.suggestedLogin,
                    accessToken,
                    type,
                    createAccount.emailIsRequired,
                )
            } else {
                SignInResponseError.ServerError(error)
            }
        }
    }
}
