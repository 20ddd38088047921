/*
 * Loads pages of the current user's own routes from the server for a paged list. Both the
 * first-page load and later page loads go through load. load launches an IO coroutine in the given
 * scope, builds a profile-routes request with the user's credentials and query, and reports
 * success or failure through the callback. Every launched job is recorded so that clear can cancel
 * it.
 */
package pl.norririo.galmelia.myTrips.myTrips

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.tripsDomain.request.UserProfileRoutesRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUser

/** Pages (counted from 1) of the routes [user] added, with names matching the query. */
class MyTripsDataSource(
    query: String,
    private val scope: CoroutineScope,
    private val user: CurrentUser,
    private val routeServerRepository: RouteServerRepository,
) : TripsDataSource(query) {

    /**
     * Every job load starts is added here, so clear can cancel them all.
     */
    private val jobs = mutableListOf<Job>()

    /**
     * The first page is page 1, and it alone reports the total count.
     */
    override fun loadFirstPage(query: String, callback: (LoadingState) -> Unit) = load(query, 1, true, callback)

    override fun loadPage(query: String, page: Int, callback: (LoadingState) -> Unit) = load(query, page, false, callback)

    private fun load(query: String, page: Int, first: Boolean, callback: (LoadingState) -> Unit) {
        // Runs on the IO dispatcher in the given scope. The callback is therefore called off the
        // main thread.
        jobs += scope.launch(Dispatchers.IO) {
            try {
                // An empty query is sent as null.
                val request = UserProfileRoutesRequest(user.login, user.token, query.ifEmpty { null })
                request.page = page
                val routePage = routeServerRepository.getUserTrips(request)
                // Only the first page sizes the whole list.
                callback(LoadingState.Success(routePage.tripsOnPage, if (first) routePage.totalTripsCount else 0))
            } catch (error: Throwable) {
                // Any error from building the request or fetching the page is reported as a
                // failure for that page.
                callback(LoadingState.Failure(error))
            }
        }
    }

    /**
     * Cancels every job started so far.
     */
    override fun clear() {
        jobs.forEach { it.cancel() }
    }
}
