/*
 * Every public method forwards to one method of RouteSearchFeatureModel with the same arguments.
 * Screens call this view model to drive the search and read state from model directly, as the
 * filter screen does through model.stateFlow. The model is built once, in the constructor, from
 * the injected dependencies.
 */
package pl.norririo.galmelia.userMap.search

import androidx.lifecycle.ViewModel
import pl.norririo.galmelia.core.logs.GalmeliaLogger
import pl.norririo.galmelia.coreAndroid.location.ObserveLocationListener
import pl.norririo.galmelia.trips.search.StartModifiers
import pl.norririo.galmelia.tripsCommon.header.RouteTrackHeader
import pl.norririo.galmelia.tripsDomain.filter.options.RouteRequestModifier
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository

/**
 * The map's trip search kept for the screen's lifetime: the search model lives as long as this
 * view model and is cleared with it.
 */
class RouteSearchFeatureViewModel(
    routeServerRepository: RouteServerRepository,
    routeRefreshRepository: RouteRefreshRepository,
    logger: GalmeliaLogger,
    observeLocationListener: ObserveLocationListener,
) : ViewModel() {

    /**
     * Internal so that fragments in this module can observe the model's state; there is exactly
     * one model per view model.
     */
    internal val model = RouteSearchFeatureModel(
        routeServerRepository,
        routeRefreshRepository,
        logger,
        observeLocationListener,
    )

    /** The search the screen was opened with (its filters and query), if any. */
    fun doStart(argument: StartModifiers?) = model.load(argument)

    fun loadWithModifiers(argument: StartModifiers?) = model.loadWithModifiers(argument)

    fun onQuerySubmitted(query: String) = model.onQuerySubmitted(query)

    fun onSearchViewFocused() = model.onSearchViewFocused()

    fun onQueryRemoveClick() = model.onQueryRemoveClick()

    fun loadByQuery(query: String) = model.loadByQuery(query)

    fun executeLoad() = model.executeLoad()

    fun onMoreFiltersClicked() = model.onMoreFiltersClicked()

    fun onResultScreenClosed() = model.onResultScreenClosed()

    fun onSearchHintListClosed() = model.onSearchHintListClosed()

    fun onErrorDialogDismissed() = model.onErrorDialogDismissed()

    fun onFilterScreenDismissed() = model.onFilterScreenDismissed()

    /**
     * The list overload lets the caller keep the current screen open by passing false; the vararg
     * overload below offers no such choice.
     */
    fun requestAddingModifiers(modifiers: List<RouteRequestModifier>, closeScreen: Boolean = true) =
        model.requestAddingModifiers(modifiers, closeScreen)

    fun requestAddingModifiers(vararg modifiers: RouteRequestModifier) = model.requestAddingModifiers(*modifiers)

    fun selectRoute(routeHeader: RouteTrackHeader, currentIndex: Int) = model.selectRoute(routeHeader, currentIndex)

    /**
     * onCleared runs once, when the owner is finished for good rather than on a configuration
     * change, so the model's search survives rotation and ends only here.
     */
    override fun onCleared() {
        super.onCleared()
        model.onCleared()
    }
}
