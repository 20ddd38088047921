/*
 * Calls the contest endpoints with Ktor and returns kotlin-result Results: the number of contests,
 * and the contest list for a candidate mapped to Contests by ContestMapper. Each call requires a
 * 2xx answer. An exception thrown by the request or the decoding is caught by runCatching and
 * turned into an HttpError by mapCallError, so it comes back as an Err value.
 */
package pl.norririo.galmelia.contest.dependencyInjection.provider

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.contest.dependencyInjection.dto.ContestCountDTO
import pl.norririo.galmelia.contest.dependencyInjection.dto.ContestListDTO
import pl.norririo.galmelia.contest.dependencyInjection.dto.mapping.ContestMapper
import pl.norririo.galmelia.contest.dependencyInjection.model.CandidateId
import pl.norririo.galmelia.contest.dependencyInjection.model.Contest
import pl.norririo.galmelia.core.ConstantUrls

/** The contests on the server: how many are open, and each one's state for a route. */
class ContestNetworking(private val httpClient: HttpClient) {

    suspend fun countContests(): Result<Int, HttpError> = runCatching {
        // Only the amount field of the count body is returned.
        httpClient.get(ConstantUrls.serviceUrl("contests/count")) { expectSuccess = true }.body<ContestCountDTO>().amount
    }.mapError { it.mapCallError() }

    suspend fun getContests(candidateId: CandidateId): Result<List<Contest>, HttpError> = runCatching {
        httpClient.get(ConstantUrls.serviceUrl("contests")) {
            expectSuccess = true
            // The candidate goes in the query string as candidateId, in the form given by
            // asString.
            parameter("candidateId", candidateId.asString())
        }.body<ContestListDTO>().contests.map(ContestMapper::asContest)
    }.mapError { it.mapCallError() }
}
