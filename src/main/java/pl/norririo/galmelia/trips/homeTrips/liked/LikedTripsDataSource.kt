/*
 * Loads liked trips page by page from RouteServerRepository, running each request in its own IO
 * coroutine on the given scope and reporting Success or Failure to the callback. Only the first
 * load reports the total count, and clear cancels every job started so far.
 */
package pl.norririo.galmelia.trips.homeTrips.liked

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.trips.dataSource.TripsDataSource.LoadingState.Failure
import pl.norririo.galmelia.trips.dataSource.TripsDataSource.LoadingState.Success
import pl.norririo.galmelia.tripsDomain.request.LikedRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository

class LikedTripsDataSource(
  query: String,
  private val scope: CoroutineScope,
  val force: Boolean,
  val routeServerRepository: RouteServerRepository,
) : TripsDataSource(query) {

  private val jobs = mutableListOf<Job>()

  override fun loadFirstPage(query: String, callback: (LoadingState) -> Unit) {
    val job = scope.launch(Dispatchers.IO) {
      try {
        val request = LikedRequest(query)
        request.page = 0
        val page = routeServerRepository.getLikedTrips(request, force)
        callback(Success(page.tripsOnPage, page.totalTripsCount))
      } catch (error: Throwable) {
        // Any Throwable from building or sending the request becomes a Failure instead of escaping
        // the coroutine, and the callback is called on the IO dispatcher, not the caller's thread.
        callback(Failure(error))
      }
    }
    jobs.add(job)
  }

  override fun loadPage(
    query: String,
    page: Int,
    callback: (LoadingState) -> Unit,
  ) {
    val job = scope.launch(Dispatchers.IO) {
      try {
        val request = LikedRequest(query)
        // Server pages are numbered one lower than the page argument, so page 2 requests server
        // page 1, while the first page is fixed at 0.
        request.page = page - 1
        val routePage = routeServerRepository.getLikedTrips(request, force)
        callback(Success(routePage.tripsOnPage, 0))
      } catch (error: Throwable) {
        callback(Failure(error))
      }
    }

    jobs.add(job)
  }

  override fun clear() {
    jobs.forEach { it.cancel() }
  }
}
