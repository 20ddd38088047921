/*
 * Holds the search screen state that TripsResult copies; it starts with the search view shown, no
 * trips, no flags and a single MinimumStarCount(2) modifier.
 */
package pl.norririo.galmelia.userMap.search.data

import androidx.paging.PagedList
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

internal data class TripsViewState(
    val showSuccess: Boolean = false,
    val showError: Boolean = false,
    val showSearchView: Boolean = true,
    val trips: PagedList<RouteTrackHeader>? = null,
    val modifiers: List<RouteRequestModifier> = listOf(RouteRequestModifier.MinimumStarCount(2))
)
