/*
 * Adapts positional paging to a page loader supplied by subclasses, tracking a load state per page
 * and publishing those states to observers. loadInitial and loadRange first mark a page Loading
 * and then call loadFirstPage or loadPage. When the load finishes, they either hand the items to
 * the paging callback and mark the page Success, or store a Failure that keeps the callback. retry
 * later reissues the failed loads through those saved callbacks. All three paths share the states
 * map, and observers see it only through updateState's snapshot.
 */
package pl.norririo.galmelia.trips.dataSource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.galmelia.tripsCommon.header.RouteHeader

abstract class TripsDataSource(private val query: String) : PositionalDataSource<RouteHeader>() {
    /**
     * One entry of the published snapshot, pairing a zero-based page key with its latest state.
     */
    data class PageStatus(val pageIndex: Int, val pageState: PageState)

    /**
     * Each key keeps only its newest state, so a retry overwrites the earlier Failure for that
     * page.
     */
    private val states: MutableMap<Int, PageState> = mutableMapOf()

    private val mutableStatesLiveData = MutableLiveData<List<PageStatus>>()
    val statesLiveData: LiveData<List<PageStatus>> = mutableStatesLiveData

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<RouteHeader>) {
        // Pages hold 10 items; the remote page numbers start at 1
        val pageIndex = params.startPosition / 10
        val page = pageIndex + 1

        updateState(pageIndex, PageState.Loading)

        loadPage(query, page) {
            when (it) {
                is LoadingState.Success -> {
                    callback.onResult(it.trips)
                    updateState(pageIndex, PageState.Success)
                }
                is LoadingState.Failure -> {
                    // The callback is stored inside the Failure so retry can still deliver this
                    // range's items later.
                    updateState(pageIndex, PageState.Failure(RequestFailure(it.t), rangeCallback = callback))
                }
            }
        }
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<RouteHeader>) {
        updateState(0, PageState.Loading)

        loadFirstPage(query) {
            when (it) {
                is LoadingState.Success -> {
                    // Passing position 0 with the reported total lets the paged list size itself
                    // for every trip, not just this first page.
                    callback.onResult(it.trips, 0, it.totalTripsCount)
                    updateState(0, PageState.Success)
                }
                is LoadingState.Failure -> {
                    updateState(0, PageState.Failure(RequestFailure(it.t), initialCallback = callback))
                }
            }
        }
    }

    private fun updateState(page: Int, state: PageState) {
        states[page] = state
        // postValue lets this run on whatever thread the loader callback uses, and each post is a
        // new list built from the map.
        mutableStatesLiveData.postValue(states.map { PageStatus(it.key, it.value) })
    }

    fun retry() {
        // filter builds a separate map first, so the updateState calls made inside the loop do not
        // alter the map being iterated.
        states.filter { it.value is PageState.Failure }.forEach {
            val (page, failure) = it
            failure as PageState.Failure
            // An initial failure is retried through loadFirstPage; otherwise the stored key plus
            // one is passed to loadPage as the page number. A Failure with neither callback is left as
            // is.
            if (failure.initialCallback != null) {
                updateState(0, PageState.Loading)
                loadFirstPage(query) {
                    when (it) {
                        is LoadingState.Success -> {
                            failure.initialCallback.onResult(it.trips, 0, it.totalTripsCount)
                            updateState(0, PageState.Success)
                        }
                        is LoadingState.Failure -> {
                            updateState(0, PageState.Failure(RequestFailure(it.t), initialCallback = failure.initialCallback))
                        }
                    }
                }
            } else if (failure.rangeCallback != null) {
                updateState(page, PageState.Loading)
                loadPage(query, page + 1) {
                    when (it) {
                        is LoadingState.Success -> {
                            failure.rangeCallback.onResult(it.trips)
                            updateState(page, PageState.Success)
                        }
                        is LoadingState.Failure -> {
                            updateState(page, PageState.Failure(RequestFailure(it.t), rangeCallback = failure.rangeCallback))
                        }
                    }
                }
            }
        }
    }

    abstract fun loadFirstPage(query: String, callback: (LoadingState) -> Unit)

    abstract fun loadPage(query: String, page: Int, callback: (LoadingState) -> Unit)

    abstract fun clear()


    sealed class PageState {
        object Loading : PageState()

        object Success : PageState()

        // loadInitial fills initialCallback and loadRange fills rangeCallback, which tells retry
        // which loader to call again.
        class Failure(
            val requestFailure: RequestFailure,
            val initialCallback: LoadInitialCallback<RouteHeader>? = null,
            val rangeCallback: LoadRangeCallback<RouteHeader>? = null
        ) : PageState()
    }

    sealed class LoadingState {
        class Success(val trips: List<RouteHeader>, val totalTripsCount: Int) : LoadingState()

        class Failure(val t: Throwable) : LoadingState()
    }
}
