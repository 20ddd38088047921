/*
 * Loads one user's published trips from the server, page by page, for the paging list. Each
 * request runs in its own coroutine on the given scope and reports its result through the
 * callback. Every request is kept in jobs so that clear can cancel those still running.
 */
package pl.norririo.galmelia.userProfile

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.galmelia.core.ConstantUrls
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.tripsDomain.model.RoutePage
import pl.norririo.galmelia.tripsRepository.request.TripPageDto
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/** Pages of the trips one user published, by login and search query; pages count from 1. */
internal class UserTripsDataSource(
    private val login: String,
    query: String,
    private val scope: CoroutineScope,
    private val httpClient: HttpClient,
    private val userStorage: CurrentUserStorage,
    private val onTotal: (Int) -> Unit,
) : TripsDataSource(query) {

    private val jobs = mutableListOf<Job>()

    override fun loadFirstPage(query: String, callback: (LoadingState) -> Unit) = load(query, 1, callback)

    override fun loadPage(query: String, page: Int, callback: (LoadingState) -> Unit) = load(query, page, callback)

    private fun load(query: String, page: Int, callback: (LoadingState) -> Unit) {
        jobs += scope.launch(Dispatchers.IO) {
            try {
                val routePage = fetch(query, page)
                // Only the first page reports the total through onTotal, and it does so before its
                // items are delivered.
                if (page == 1) onTotal(routePage.totalTripsCount)
                callback(LoadingState.Success(routePage.tripsOnPage, routePage.totalTripsCount))
            } catch (error: Throwable) {
                callback(LoadingState.Failure(error))
            }
        }
    }

    private suspend fun fetch(query: String, page: Int): RoutePage =
        httpClient.get(ConstantUrls.galmeliaV2LegacyUrl("route/user/$login")) {
            expectSuccess = true
            parameter("query", query)
            // Pages here count from 1 but the server's count from 0, so page 1 is sent as page=0.
            parameter("page", page - 1)
        }.body<TripPageDto>().toRoutePage(userStorage)

    override fun clear() {
        jobs.forEach { it.cancel() }
    }
}
