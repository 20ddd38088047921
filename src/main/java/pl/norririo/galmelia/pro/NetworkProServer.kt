/*
 * Checks and confirms pro subscriptions against a remote backend through a Ktor client, returning
 * Result values instead of throwing. confirmPayment sends the purchased subscription as JSON and
 * decodes the reply into ProInfo. If that call throws, it forwards the same subscription to a
 * second endpoint and returns an error carrying the purchase. checkIfIsPro fetches account info,
 * parses the body through GalmeliaResponse and maps both request failures and response errors onto
 * SubscribeError.
 */
package pl.norririo.galmelia.pro

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getOrElse
import com.github.michaelbull.result.mapError
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfo
import pl.norririo.galmelia.pro.galmeliaResponse.GalmeliaResponse
import pl.norririo.galmelia.pro.galmeliaResponse.GalmeliaResponseError
import pl.norririo.galmelia.userAccount.account.ProInfo

class NetworkProServer(private val client: HttpClient): ProServer {


    override suspend fun confirmPayment(
        purchasedSubscription: PurchasedSubscription
    ): Result<ProInfo, SubscribeError.CouldNotConfirmSubscriptionPayment> = withContext(Dispatchers.IO) {
        // runCatching also catches failures from body<ProInfo>(), so a reply that does not decode
        // into ProInfo takes the same error path as a failed request.
        runCatching {
            Ok(client.put("https://www.app.example/v3/subscriptions/google"){
                contentType(ContentType.Application.Json)
                setBody(purchasedSubscription)
            }.body<ProInfo>())
        }.getOrElse {
            // The fallback request is awaited before the Err is built, so the caller gets the
            // error only after that second call finishes or fails.
            sendLogsToSafeService(purchasedSubscription)
            Err(SubscribeError.CouldNotConfirmSubscriptionPayment(purchasedSubscription))
        }
    }

    private suspend fun sendLogsToSafeService(purchasedSubscription: PurchasedSubscription){
        withContext(Dispatchers.IO) {
            // Failures here are only logged
            try {
                client.put("https://services.logs.example/subscriptions/google"){
                    contentType(ContentType.Application.Json)
                    setBody(purchasedSubscription)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override suspend fun checkIfIsPro(token: String): Result<Unit, SubscribeError> = withContext(Dispatchers.IO) {
        val getUserInfoResponse = fetchAccountInfo().getOrElse {
            return@withContext Err(it)
        }

        val accountInfo = asGalmeliaResponse(getUserInfoResponse, AccountInfo.serializer()).getOrElse {
            return@withContext Err(it)
        }

        // Success means the account is not pro yet; an already-pro account comes back as the
        // AlreadyPremium error.
        if (accountInfo.isPro) return@withContext Err(SubscribeError.AlreadyPremium)
        Ok(Unit)
    }

    /**
     * Only exceptions thrown by the request become Err here; the body is judged later by
     * asGalmeliaResponse.
     */
    private suspend fun fetchAccountInfo(): Result<HttpResponse, SubscribeError> = runCatching {
        Ok(client.get {
            url("https://www.app.example/v2/account/info")
        })
    }.getOrElse { Err(it.toSubscribeError()) }

    private fun Throwable.toSubscribeError(): SubscribeError {
        val error = RequestFailure(this)
        // RequestFailure decides whether the throwable counts as lost connectivity; any other
        // throwable becomes CouldNotConnectToServer.
        if (error.noInternetConnection) return SubscribeError.NoInternetConnection
        return SubscribeError.CouldNotConnectToServer
    }

    /**
     * The whole body is read as text, and GalmeliaResponse.from parses it with the given
     * serializer.
     */
    private suspend fun <T : Any> asGalmeliaResponse(
        response: HttpResponse, serializer: KSerializer<T>
    ): Result<T, SubscribeError> = GalmeliaResponse.from(response.bodyAsText(), serializer)
        .asResult().mapError { it.toSubscribeError() }

    /**
     * This when is an expression with no else branch, so a new GalmeliaResponseError case will not
     * compile until it is mapped here; Unknown keeps the server's message.
     */
    private fun GalmeliaResponseError.toSubscribeError(): SubscribeError = when(this){
        is GalmeliaResponseError.Unknown -> SubscribeError.ServerError(message)
        GalmeliaResponseError.Unauthorized -> SubscribeError.Unauthorized
    }



}
