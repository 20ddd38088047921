/*
 * Reads and deletes the current account over HTTP. Both calls update one field that holds the last
 * decoded answer.
 */
package pl.norririo.galmelia.userAccount.account.info.networking

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.onSuccess
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.library.kotlinUtils.serialization.Serialization
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.coreAndroid.userAccount.networking.AccountInfo

/**
 * The signed-in account's details (accounts/current). The last answer is kept until a forced
 * reload.
 */
class AccountInfoProvider(private val client: HttpClient) {

    private var cached: AccountInfo? = null

    suspend fun mineAccount(force: Boolean): Result<AccountInfo, HttpError> {
        // Without force, a cached answer returns at once; the first call, or any forced one, goes
        // to the server.
        cached?.takeIf { !force }?.let { return Ok(it) }
        // The cache changes only on success; a failed forced reload keeps the older answer.
        return runCatching {
            val text = client.get {
                url(ConstantUrls.galmeliaV3Url("accounts/current"))
                // Makes non-2xx statuses throw, so runCatching turns them, like network and parse
                // failures, into an HttpError via mapCallError.
                expectSuccess = true
            }.bodyAsText()
            Serialization.commonJson.decodeFromString(AccountInfo.serializer(), text)
        }.mapError { it.mapCallError() }
            .onSuccess { cached = it }
    }

    /** Removes the signed-in account on the server. */
    suspend fun requestRemoval(): Result<Unit, HttpError> = runCatching {
        client.delete {
            url(ConstantUrls.galmeliaV3Url("accounts/current"))
            expectSuccess = true
        }
        // The response body is not read; a 2xx status alone counts as success, after which the
        // cache is cleared.
        Unit
    }.mapError { it.mapCallError() }
        .onSuccess { cached = null }
}
