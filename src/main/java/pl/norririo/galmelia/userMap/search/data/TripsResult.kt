/*
 * Turns each trip search outcome into the next TripsViewState. Every subclass implements
 * toViewState by copying the previous state and changing only the fields it names, so all other
 * fields carry over. Because no result resets everything, the order in which results are applied
 * decides the final flags.
 */
package pl.norririo.galmelia.userMap.search.data

import androidx.paging.PagedList
import pl.norririo.library.architecture.result.ViewResult
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier

internal sealed class TripsResult : ViewResult<TripsViewState> {
    internal object ShowSearchView : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(showSearchView = true)
        }
    }

    internal object HideSearchView : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(showSearchView = false)
        }
    }

    /**
     * Sets showSuccess and showSearchView and replaces trips with the new paged list; showError is
     * left as it was, so an earlier error flag stays set.
     */
    internal class TripsLoaded(private val loadedTrips: PagedList<RouteTrackHeader>) : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(
                showSuccess = true,
                showSearchView = true,
                trips = loadedTrips
            )
        }
    }

    /**
     * Clears trips to null and showError to false while setting showSuccess; showSearchView keeps
     * its previous value.
     */
    internal object TripsRemoved : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(
                showSuccess = true,
                showError = false,
                trips = null
            )
        }
    }

    internal object Success : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(
                showSuccess = true
            )
        }
    }

    /**
     * Replaces the whole modifier list rather than merging, so an empty list leaves no modifiers,
     * not the default star count.
     */
    internal class FiltersSubmitted(private val newModifiers: List<RouteRequestModifier>) : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(
                modifiers = newModifiers
            )
        }
    }

    /**
     * Same replacement as FiltersSubmitted: the given list becomes modifiers unchanged.
     */
    internal class OnFiltersRemoved(private val newModifiers: List<RouteRequestModifier>) : TripsResult() {
        override fun toViewState(previousState: TripsViewState): TripsViewState {
            return previousState.copy(
                modifiers = newModifiers
            )
        }
    }
}
