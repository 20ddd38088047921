/*
 * Posts a candidate into a contest and returns the contest list the server sends back, mapped to
 * Contests. Non-2xx answers, made to throw by expectSuccess, and other exceptions in the block
 * come back as an HttpError Result.
 */
package pl.norririo.galmelia.contest.dependencyInjection.service

import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.post
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.contest.dependencyInjection.dto.ContestListDTO
import pl.norririo.galmelia.contest.dependencyInjection.dto.mapping.ContestMapper
import pl.norririo.galmelia.contest.dependencyInjection.model.CandidateId
import pl.norririo.galmelia.contest.dependencyInjection.model.Contest
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestId
import pl.norririo.galmelia.core.ConstantUrls

/** Enters a route into a contest; the server answers with the contests' states for that route. */
class ContestService(private val httpClient: HttpClient) {

    suspend fun submit(candidateId: CandidateId, contestId: ContestId): Result<List<Contest>, HttpError> = runCatching {
        // Both ids go in the path: contest A and candidate B post to contests/A/candidates/B under
        // the services base. The request sets no body.
        httpClient.post(ConstantUrls.serviceUrl("contests/${contestId.asString()}/candidates/${candidateId.asString()}")) {
            expectSuccess = true
        }.body<ContestListDTO>().contests.map(ContestMapper::asContest)
    }.mapError { it.mapCallError() }
}
