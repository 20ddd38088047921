/*
 * Fetches hints from the v3 search/hints endpoint on the IO dispatcher, with the text as the query
 * parameter. expectSuccess makes non-2xx responses throw. Those failures, like network and
 * body-parsing ones, are caught by runCatching and mapped to HttpError.
 */
package pl.norririo.galmelia.search.repository

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.search.hint.Hint
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError

/** The server's hints (places, categories, maps, routes) for a search text. */
class SearchHintRepository(private val client: HttpClient) {

    suspend fun hints(query: String): Result<List<Hint>, HttpError> = withContext(Dispatchers.IO) {
        runCatching {
            client.get(ConstantUrls.galmeliaV3Url("search/hints")) {
                expectSuccess = true
                parameter("query", query)
            }.body<List<Hint>>()
        }.mapError { it.mapCallError() }
    }
}
