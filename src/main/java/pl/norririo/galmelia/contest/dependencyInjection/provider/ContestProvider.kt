/*
 * Puts ContestCache in front of the contest count call. A usable cached value is returned without
 * a request; otherwise the value from the network is stored and returned. Contest lists always
 * come from the network.
 */
package pl.norririo.galmelia.contest.dependencyInjection.provider

import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.onSuccess
import kotlinx.datetime.Clock
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.contest.dependencyInjection.model.CandidateId
import pl.norririo.galmelia.contest.dependencyInjection.model.Contest
import pl.norririo.galmelia.contest.dependencyInjection.model.ContestAmount

/** Contests for a route; the count of open contests comes from the cache while it is fresh. */
class ContestProvider(
    private val networking: ContestNetworking,
    private val cache: ContestCache,
) {
    suspend fun countContests(): Result<ContestAmount, HttpError> {
        val now = Clock.System.now()
        // Cached and Fresh tell the caller where the count came from.
        cache.get(now)?.let { return Ok(it) }
        // A failed call leaves the cache untouched and returns the error. The stored time is the
        // one read before the request.
        return networking.countContests()
            .onSuccess { cache.put(it, now) }
            .map { ContestAmount.Fresh(it) }
    }

    suspend fun getContests(candidateId: CandidateId): Result<List<Contest>, HttpError> =
        networking.getContests(candidateId)
}
