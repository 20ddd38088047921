/*
 * Lists the inputs the trip search screen can send, from loading outcomes and query changes to
 * moves between the search, filter and result screens. Events carrying data expose it as public
 * vals. The others are objects, except OnFiltersSubmitted and OnFiltersRemoved, which are
 * field-less classes, so each instance is distinct and compares by identity.
 */
package pl.norririo.galmelia.userMap.search.data

import androidx.paging.PagedList
import pl.norririo.library.httpClient.error.HttpError
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader

internal sealed class TripsViewEvent {
    internal class TripsLoaded(
        val trips: PagedList<RouteTrackHeader>,
        val loadingSuccess: Boolean
    ) : TripsViewEvent()

    internal object NoneTripsLoaded : TripsViewEvent()

    internal object RemoveQuery : TripsViewEvent()

    internal object TripsLoadingProgress : TripsViewEvent()

    internal object TripsLoadingSuccess : TripsViewEvent()

    internal class ErrorWhileLoadingTrips(val error: HttpError) : TripsViewEvent()

    internal class ShowSelectedRoute(
        val routeHeader: RouteTrackHeader,
        val currentIndex: Int
    ) : TripsViewEvent()

    internal class OnQuerySubmitted(val query: String) : TripsViewEvent()

    internal object MoveToFilterScreen : TripsViewEvent()

    internal object MoveToSearchScreen : TripsViewEvent()

    internal class SearchScreenClosed(val showSearchViewLoading: Boolean) : TripsViewEvent()

    internal object ResultScreenClosed : TripsViewEvent()

    internal class OnFiltersSubmitted : TripsViewEvent()

    internal class OnFiltersRemoved : TripsViewEvent()
}
