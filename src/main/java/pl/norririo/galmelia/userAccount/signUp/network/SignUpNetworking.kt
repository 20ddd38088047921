/*
 * Sends sign-up requests as JSON POSTs and turns the outcome into a Result, either with login and
 * password or with an external service's access token. Both signUp overloads build an API body
 * from the request plus the injected device, then let the caller adjust the request. Failures pass
 * through mapCallError and then mapHttpError, and successful responses pass through
 * mapToSuccessResponse. Client errors become field errors when their body decodes, any other
 * failure stays wrapped as Http, and an undecodable success body becomes ParseJsonError.
 */
package pl.norririo.galmelia.userAccount.signUp.network

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.builtins.ListSerializer
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.userAccount.account.UserAccountAuthorization
import pl.norririo.galmelia.userAccount.device.Device
import pl.norririo.galmelia.userAccount.shared.ResponseFieldError
import pl.norririo.galmelia.userAccount.signUp.request.SignUpRequest
import pl.norririo.galmelia.userAccount.signUp.request.SignUpWithExternalServiceRequest

class SignUpNetworking(
    private val client: HttpClient,
    private val device: Device
) {
    private val accountEndPoint = "accounts"
    /**
     * One JSON configuration decodes both the success bodies and the field-error lists.
     */
    private val commonJson = Serialization.commonJson


    suspend fun signUp(
        signUpRequest: SignUpRequest,
        modifyRequest: HttpRequestBuilder.() -> Unit = {}
    ): Result<UserAccountAuthorization, ResponseError> {
        val url = ConstantUrls.galmeliaV3Url(accountEndPoint)
        return runCatching {
            client.post(url) {
                // Turns non-success statuses into exceptions, so they go through the mapError
                // chain instead of reaching mapToSuccessResponse as if they had succeeded.
                expectSuccess = true
                val body = SignUpApiRequest.fromRequest(signUpRequest, device)
                contentType(ContentType.Application.Json)
                accept(ContentType.Application.Json)
                setBody(body)
                // Runs after the defaults above, so a caller's changes to headers or body take
                // precedence.
                modifyRequest()
            }.body<HttpResponse>()
        }
            .mapError { it.mapCallError() }
            .mapError { mapHttpError(it) }
            .andThen { mapToSuccessResponse(it) }
    }

    suspend fun signUp(
        signUpRequest: SignUpWithExternalServiceRequest,
        modifyRequest: HttpRequestBuilder.() -> Unit = {}
    ): Result<UserAccountAuthorization, ResponseError> {
        // The path comes from the chosen service, so each external service can post to its own
        // sign-up endpoint.
        val url = ConstantUrls.galmeliaV3Url(signUpRequest.service.signUpEndpoint)
        return runCatching {
            client.post(url) {
                expectSuccess = true
                val body = SignUpWithExternalServiceApiRequest.fromRequest(signUpRequest, device)
                contentType(ContentType.Application.Json)
                setBody(body)
                modifyRequest()
            }.body<HttpResponse>()
        }
            .mapError { it.mapCallError() }
            .mapError { mapHttpError(it) }
            .andThen { mapToSuccessResponse(it) }
    }

    /**
     * Only client errors are tried as form errors, because their body may list rejected fields;
     * every other kind of HttpError stays wrapped as Http.
     */
    private suspend fun mapHttpError(error: HttpError): ResponseError {
        return if (error is HttpError.Client) {
            mapToFormError(error)
        } else ResponseError.Http(error)
    }

    private suspend fun mapToFormError(httpError: HttpError.Client): ResponseError {
        // Reads the error body as text and decodes it as a JSON list of ResponseFieldError. Any
        // throwable, such as a body that is not such a list, falls back to Http holding the same
        // error.
        return try {
            val errors = commonJson.decodeFromString(
                ListSerializer(ResponseFieldError.serializer()),
                string = httpError.response.bodyAsText()
            )
            ResponseError.FormErrors(errors)
        } catch (e: Throwable) {
            ResponseError.Http(httpError)
        }
    }

    private suspend fun mapToSuccessResponse(response: HttpResponse): Result<UserAccountAuthorization, ResponseError> {
        val serializer = UserAccountAuthorization.serializer()
        // The body is read before runCatching so that the raw text is still available to put into
        // ParseJsonError when decoding fails.
        val json = response.bodyAsText()
        return runCatching {
            commonJson.decodeFromString(serializer, string = json)
        }.mapError { ResponseError.ParseJsonError(json) }
    }

    @Serializable
    data class SignUpApiRequest(
        val login: String,
        val password: String,
        val email: String,
        val newsletter: Int,
        val device: Device
    ) {
        companion object {
            fun fromRequest(request: SignUpRequest, device: Device): SignUpApiRequest {
                return SignUpApiRequest(
                    login = request.login,
                    password = request.password,
                    email = request.email,
                    newsletter = request.newsletter,
                    device = device
                )
            }
        }
    }

    @Serializable
    data class SignUpWithExternalServiceApiRequest(
        val login: String,
        val email: String?,
        @SerialName("access_token")
        val accessToken: String,
        val newsletter: Int,
        val device: Device
    ) {
        companion object {
            fun fromRequest(
                request: SignUpWithExternalServiceRequest, device: Device
            ): SignUpWithExternalServiceApiRequest {
                return SignUpWithExternalServiceApiRequest(
                    login = request.login,
                    email = request.email,
                    accessToken = request.accessToken,
                    newsletter = if (request.newsletter) 1 else 0,
                    device = device
                )
            }
        }
    }

    /**
     * The three failure kinds a caller branches on are a transport or status error, field errors
     * decoded from a client-error body, and a success body that did not decode as
     * UserAccountAuthorization.
     */
    sealed class ResponseError {
        data class Http(val error: HttpError) : ResponseError()
        data class FormErrors(val errors: List<ResponseFieldError>) : ResponseError()
        data class ParseJsonError(val jsonToParse: String) : ResponseError()
    }
}
