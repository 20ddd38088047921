/*
 * Turns a search query into a paged list of trips and a view state. loadData builds a data source
 * for the query, observes its page states and a LivePagedList built over it, and the two observers
 * write into viewState. Both observers are registered with observeForever, so stopObserving must
 * remove them before a new load and in onCleared. A refresh signal and retry reuse the last query
 * kept in mutableQueryState, and updateSavedRoutesDatabase copies server fields onto routes saved
 * on the phone.
 */
package pl.norririo.galmelia.trips

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.trips.dataSource.TripsDataSource.PageState
import pl.norririo.galmelia.trips.dataSource.TripsDataSourceFactory
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.tripsCommon.route.Route
import pl.norririo.galmelia.tripsRepository.RouteAvailabilityRepository
import pl.norririo.galmelia.tripsRepository.RouteServerRepository
import pl.norririo.galmelia.tripsRepository.refresh.RouteRefreshRepository
import pl.norririo.galmelia.tripsStructure.routes.SavedRoutesRepository
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * A paged list of community trips for signed-in users: each query gets a new data source from
 * [createDataSource]; its page states become the view state's loading and error flags.
 */
abstract class OnlineTripsViewModel(
    private val savedRoutesRepository: SavedRoutesRepository,
    routeServerRepository: RouteServerRepository,
    private val currentUserStorage: CurrentUserStorage,
    routeAvailabilityRepository: RouteAvailabilityRepository,
    routeRefreshRepository: RouteRefreshRepository,
) : ViewModel() {

    /**
     * The last query; refreshes, and a retry without a data source, reload with it.
     */
    protected val mutableQueryState = MutableStateFlow("")

    private val mutableViewState = MutableStateFlow(TripViewState())
    val viewState: StateFlow<TripViewState> = mutableViewState

    private var dataSource: TripsDataSource? = null
    private var pagedList: LiveData<PagedList<RouteHeader>>? = null
    /**
     * True from retry until no page is loading, so that loading phase shows as a reload rather
     * than a first load.
     */
    private var reloading = false

    private val listObserver = Observer<PagedList<RouteHeader>> { list ->
        mutableViewState.update { it.copy(list = list) }
    }

    private val statesObserver = Observer<List<TripsDataSource.PageStatus>> { states ->
        val failures = states.mapNotNull { it.pageState as? PageState.Failure }
        val loading = states.any { it.pageState is PageState.Loading }
        // Example: after retry, one page in Loading gives isReloading true and isLoading false;
        // once no page is loading, reloading resets and both flags drop.
        if (!loading) reloading = false
        // Failures are split by noInternetConnection, so both error flags can be true at once when
        // pages failed differently.
        mutableViewState.update {
            it.copy(
                isLoading = loading && !reloading,
                isReloading = loading && reloading,
                showNoInternetError = failures.any { failure -> failure.requestFailure.noInternetConnection },
                showLoadingError = failures.any { failure -> !failure.requestFailure.noInternetConnection },
            )
        }
    }

    init {
        // Each refresh emission reloads from scratch with the current query.
        routeRefreshRepository.observeRefreshRoute()
            .onEach { loadData(mutableQueryState.value) }
            .launchIn(viewModelScope)
    }

    protected abstract fun createDataSource(query: String): TripsDataSource

    fun onQueryChanged(query: String) {
        mutableQueryState.value = query
        loadData(query)
    }

    /** Drops the current list and loads the first page for the query (signed-in users only). */
    fun loadData(query: String) {
        // Old observers go first, so a previous source can no longer write into the new state.
        stopObserving()
        val signedIn = currentUserStorage.currentUserSession.isLoggedIn
        // The state, list included, is reset before the sign-in check, so a signed-out user gets
        // an empty state with isUserSignIn false and no data source.
        mutableViewState.value = TripViewState(isUserSignIn = signedIn)
        if (!signedIn) return
        val source = createDataSource(query)
        dataSource = source
        reloading = false
        source.statesLiveData.observeForever(statesObserver)
        // The factory wraps this same source, so the page states and the list belong to one load;
        // each page asks for PAGE_SIZE items.
        pagedList = LivePagedListBuilder(TripsDataSourceFactory(source), PAGE_SIZE).build()
            .also { it.observeForever(listObserver) }
    }

    /** Asks again for the pages that failed. */
    fun retry() {
        // Without a source (signed out, or nothing loaded yet), retry falls back to a full load.
        val source = dataSource ?: return loadData(mutableQueryState.value)
        reloading = true
        source.retry()
    }

    /**
     * Routes of the list that are kept on the phone get the server's newer name, score and
     * dates written over their stored copy.
     */
    fun updateSavedRoutesDatabase(list: List<RouteHeader>) {
        // Null entries, which a paged list holds for pages not yet loaded, are skipped.
        val loaded = list.filterNotNull()
        viewModelScope.launch(Dispatchers.IO) {
            loaded.forEach { header ->
                val id = header.routeType.loadGalmeliaRouteIdOrNull() ?: return@forEach
                val saved = savedRoutesRepository.getFullRoute(id) ?: return@forEach
                val stored = saved.route
                // Skipped when name and score match and the header has no date or the same one.
                // Example: a header score of 4.5 over a stored 4.0 triggers a write, while a null
                // header date alone never does.
                if (stored.name == header.name && stored.score == header.score &&
                    (header.lastUpdateDate ?: stored.lastUpdateDate) == stored.lastUpdateDate
                ) return@forEach
                savedRoutesRepository.updateFullRoute(
                    saved.copy(route = object : Route by stored {
                        override val name = header.name
                        override val score = header.score
                        override val lastUpdateDate = header.lastUpdateDate ?: stored.lastUpdateDate
                    })
                )
            }
        }
    }

    private fun stopObserving() {
        dataSource?.let {
            it.statesLiveData.removeObserver(statesObserver)
            it.clear()
        }
        pagedList?.removeObserver(listObserver)
        dataSource = null
        pagedList = null
    }

    override fun onCleared() {
        stopObserving()
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
