/*
 * Adapts coroutine-based page loading to the Paging library's PositionalDataSource by launching
 * each load in the given scope and tracking a Loading, Success or Failure state per page.
 * Subclasses supply loadFirstPage and loadPage. loadInitial, loadRange and retry pass their
 * results to a Paging callback and record a PageState through updateState, which republishes all
 * page states on statesFlow. Failed states keep their Paging callback so retry can reload those
 * pages, and clear cancels every job still held.
 */
package pl.norririo.galmelia.coreAndroid.list.pagedList

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import pl.norririo.library.httpClient.error.HttpError

/**
 * pageSize turns a range's start position into a page index, so it must be non-zero or loadRange
 * divides by zero.
 */
abstract class BaseDataSource<T : Any>(
    private val scope: CoroutineScope,
    private val pageSize: Int
) : PositionalDataSource<T>() {

    /**
     * Every launched load is kept here so clear can cancel it; only clear removes entries.
     */
    private val jobs: MutableList<Job> = mutableListOf()
    /**
     * Holds the latest state per page index, and a later load of the same page replaces its entry.
     * clear does not empty it.
     */
    private val states: MutableMap<Int, PageState<T>> = mutableMapOf()
    /**
     * Starts as null so statesFlow emits nothing until the first state update.
     */
    private val statesBroadcast: MutableStateFlow<List<PageStatus<T>>?> = MutableStateFlow(null)

    /**
     * Gives current loading statuses of pages
     */
    val statesFlow: Flow<List<PageStatus<T>>> = statesBroadcast.asStateFlow().filterNotNull()

    /**
     * Callback from Paging mechanism.
     */
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        val job = scope.launch {
            // Integer division maps a position to its page: with pageSize 20, a start position of
            // 45 gives page 2.
            val pageIndex = params.startPosition / pageSize

            updateState(pageIndex, PageState.Loading())
            when (val result = loadPage(pageIndex)) {
                is LoadingState.Success -> {
                    // totalItemsCount is ignored here; only the initial load reports a list size.
                    callback.onResult(result.items)
                    updateState(pageIndex, PageState.Success())
                }
                is LoadingState.Failure -> {
                    // The range callback is stored so retry can later deliver items for this page.
                    updateState(pageIndex, PageState.Failure(result.error, null, callback))
                }
            }
        }
        jobs.add(job)
    }

    /**
     * Callback from Paging mechanism.
     * Loads items for the very first page and publishes its loading state.
     */
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        val job = scope.launch {
            updateState(0, PageState.Loading())
            when (val result = loadFirstPage()) {
                is LoadingState.Success -> {
                    // Items are placed at position 0, and the reported total becomes the list
                    // size.
                    callback.onResult(result.items, 0, result.totalItemsCount)
                    updateState(0, PageState.Success())
                }
                is LoadingState.Failure -> {
                    updateState(0, PageState.Failure(result.error, callback))
                }
            }
        }
        jobs.add(job)
    }

    abstract suspend fun loadPage(page: Int): LoadingState<T>

    abstract suspend fun loadFirstPage(): LoadingState<T>

    internal suspend fun updateState(pageIndex: Int, newState: PageState<T>) {
        states[pageIndex] = newState
        // Publishes a fresh snapshot of every known page, not just the one that changed.
        statesBroadcast.emit(states.map { (k, v) -> PageStatus(k, v) })
    }

    /**
     * Retries load actions for pages that have failed.
     *
     * A failure holding an initial callback is retried as the first page;
     * otherwise its range callback is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun retry() {
        states
            .filter {
                it.value is PageState.Failure
            }
            .forEach { (pageIndex, state) ->
                state as PageState.Failure<T>

                // An initial callback takes precedence, and that retry always reloads page 0
                // through loadFirstPage.
                if (state.initialCallback != null) {
                    val callback = state.initialCallback

                    val eachPageJob = scope.launch {
                        updateState(0, PageState.Loading())
                        when (val result = loadFirstPage()) {
                            is LoadingState.Success -> {
                                callback.onResult(result.items, 0, result.totalItemsCount)

                                updateState(0, PageState.Success())
                            }
                            is LoadingState.Failure -> {

                                // A repeated failure stores the same callback again, so retry can
                                // be called once more.
                                updateState(0, PageState.Failure(result.error, callback))
                            }
                        }
                    }

                    jobs.add(eachPageJob)
                } else if (state.rangeCallback != null) {
                    val callback = state.rangeCallback

                    val eachPageJob = scope.launch {
                        updateState(pageIndex, PageState.Loading())
                        when (val result = loadPage(pageIndex)) {
                            is LoadingState.Success -> {
                                callback.onResult(result.items)

                                updateState(pageIndex, PageState.Success())
                            }
                            is LoadingState.Failure -> {
                                updateState(pageIndex, PageState.Failure(result.error, rangeCallback = callback))
                            }
                        }
                    }

                    jobs.add(eachPageJob)
                }
            }
    }

    fun clear() {
        // Cancels loads still running; page states already recorded stay as they are.
        jobs.forEach { it.cancel() }
        jobs.clear()
    }

    sealed class PageState<T : Any> {

        class Loading<T : Any>: PageState<T>()

        class Success<T : Any> : PageState<T>()

        /**
         * Within this class, only one callback is set: initialCallback for first-page loads and
         * rangeCallback for range loads.
         */
        class Failure<T : Any>(val error: HttpError, val initialCallback: LoadInitialCallback<T>? = null, val rangeCallback: LoadRangeCallback<T>? = null) :
            PageState<T>()
    }

    sealed class LoadingState<T : Any> {
        /**
         * totalItemsCount is only read for first-page results.
         */
        class Success<T : Any>(val items: List<T>, val totalItemsCount: Int) : LoadingState<T>()
        class Failure<T : Any>(val error: HttpError) : LoadingState<T>()
    }

    data class PageStatus<T : Any>(val pageIndex: Int, val pageState: PageState<T>)
}
