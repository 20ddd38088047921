package pl.norririo.galmelia.trips

import androidx.paging.PagedList
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

/**
 * What a paged list of community trips shows: the first load, a retry, the error kinds, whether
 * a user is signed in, and the list once its first page came (null before).
 */
data class TripViewState(
    val isLoading: Boolean = false,
    val isReloading: Boolean = false,
    val showLoadingError: Boolean = false,
    val showNoInternetError: Boolean = false,
    val isUserSignIn: Boolean = false,
    val list: PagedList<RouteHeader>? = null,
)
