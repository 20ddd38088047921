/*
 * Feeds a paged list with the community routes that match one search, PAGE_SIZE items at a time.
 * Each load asks RouteServerRepository for one page. A thrown error becomes a Failure state, while
 * cancellation still propagates.
 */
package pl.norririo.galmelia.tripsRepository.dataSource

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import pl.norririo.library.httpClient.error.mapCallError
import pl.norririo.galmelia.coreAndroid.list.pagedList.BaseDataSource
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.request.RouteRequest
import pl.norririo.galmelia.tripsRepository.RouteServerRepository

/** The pages of community routes that match one search request (the server counts pages from 1). */
class RoutesDataSource(
    private val request: RouteRequest,
    scope: CoroutineScope,
    private val routeServerRepository: RouteServerRepository,
) : BaseDataSource<RouteTrackHeader>(scope, PAGE_SIZE) {

    override suspend fun loadFirstPage(): LoadingState<RouteTrackHeader> = loadPage(0)

    override suspend fun loadPage(page: Int): LoadingState<RouteTrackHeader> = try {
        // The list counts pages from 0 and the server counts from 1, so list page 0 requests
        // server page 1.
        val routes = routeServerRepository.getRoutes(request.copy(page = page + 1))
        LoadingState.Success(routes.tripsOnPage, routes.totalTripsCount)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        LoadingState.Failure(e.mapCallError())
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
