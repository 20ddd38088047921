/*
 * Drives the user-profile screen: the profile comes from the wrapped model, while the user's trips
 * are paged from a UserTripsDataSource and observed through LiveData into one StateFlow. Each
 * loadTrips call tears down the previous source and its observers before building new ones. The
 * first page's total reaches the model only once its profile has loaded. onCleared releases both
 * the trip source and the model.
 */
package pl.norririo.galmelia.userProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.ktor.client.HttpClient
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import androidx.lifecycle.viewModelScope
import pl.norririo.galmelia.profile.viewModel.UserProfileViewModel
import pl.norririo.galmelia.trips.TripViewState
import pl.norririo.galmelia.trips.dataSource.TripsDataSource
import pl.norririo.galmelia.trips.dataSource.TripsDataSource.PageState
import pl.norririo.galmelia.trips.dataSource.TripsDataSourceFactory
import pl.norririo.galmelia.tripsCommon.header.RouteHeader
import pl.norririo.galmelia.userAccount.account.currentUser.CurrentUserStorage

/**
 * The profile screen's view model: the profile itself in [model], and the user's published trips
 * as a paged list filtered by the search query; the first page's total goes to the profile's
 * routes count.
 */
class AndroidUserProfileViewModel(
    val model: UserProfileViewModel,
    private val httpClient: HttpClient,
    private val currentUserStorage: CurrentUserStorage,
) : ViewModel() {

    private val mutableViewState = MutableStateFlow(TripViewState())
    val viewState: StateFlow<TripViewState> = mutableViewState

    /**
     * Kept so that query() can reload the same user's trips with new search text.
     */
    private var login = ""
    private var dataSource: TripsDataSource? = null
    private var pagedList: LiveData<PagedList<RouteHeader>>? = null

    private val listObserver = Observer<PagedList<RouteHeader>> { list ->
        mutableViewState.update { it.copy(list = list) }
    }

    /**
     * Folds the page statuses into flags. Only retry sets isReloading, so a load started by retry
     * shows as reloading and any other load shows as loading; both turn false once no page is
     * loading. A failure with no connection and a different failure can show both errors at once.
     */
    private val statesObserver = Observer<List<TripsDataSource.PageStatus>> { states ->
        val failures = states.mapNotNull { it.pageState as? PageState.Failure }
        val loading = states.any { it.pageState is PageState.Loading }
        mutableViewState.update {
            it.copy(
                isLoading = loading && !it.isReloading,
                isReloading = loading && it.isReloading,
                showNoInternetError = failures.any { failure -> failure.requestFailure.noInternetConnection },
                showLoadingError = failures.any { failure -> !failure.requestFailure.noInternetConnection },
            )
        }
    }

    fun loadTrips(userLogin: String, query: String) {
        login = userLogin
        stopObserving()
        // Replaces the whole state, so the old list and error flags are gone until the new source
        // reports.
        mutableViewState.value = TripViewState(isUserSignIn = currentUserStorage.currentUserSession.isLoggedIn)
        // The profile's fold drops a count that comes before the profile, so the count waits for it.
        val source = UserTripsDataSource(userLogin, query, viewModelScope, httpClient, currentUserStorage) { total ->
            model.launch { model.stateFlow.first { it.userProfileDetail != null }; model.updateTotalTrips(total) }
        }
        dataSource = source
        // observeForever keeps these observers until they are removed, which stopObserving does.
        source.statesLiveData.observeForever(statesObserver)
        pagedList = LivePagedListBuilder(TripsDataSourceFactory(source), PAGE_SIZE).build()
            .also { it.observeForever(listObserver) }
    }

    fun query(query: String) = loadTrips(login, query)

    /** Asks again for the pages that failed. */
    fun retry() {
        // Nothing happens before the first loadTrips or after onCleared.
        val source = dataSource ?: return
        mutableViewState.update { it.copy(isReloading = true) }
        source.retry()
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
        model.clear()
    }

    private companion object {
        /**
         * Items per page, passed to the paged list builder.
         */
        const val PAGE_SIZE = 10
    }
}
