package pl.norririo.galmelia.coreAndroid.list.pagedList

import androidx.lifecycle.asFlow
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import pl.norririo.library.httpClient.error.HttpError

/** The loading state of a whole paged list, from the states of its pages. */
sealed class PagedListState {
    object Loading : PagedListState()
    object Success : PagedListState()
    class Failure(val error: HttpError) : PagedListState()
}

/**
 * Hands the paging library a new [BaseDataSource] each time it asks (first load, and after an
 * invalidation); [dataSourceFlow] says whether the latest one is loading (any page loading),
 * failed (any page failed) or loaded.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class BaseDataSourceFactory<T : Any>(
    private val scope: CoroutineScope,
    private val createDataSource: () -> BaseDataSource<T>,
) : DataSource.Factory<Int, T>() {

    private val currentDataSource = MutableStateFlow<BaseDataSource<T>?>(null)

    val dataSourceFlow: Flow<PagedListState> = currentDataSource.filterNotNull().flatMapLatest { it.statesFlow }.map { pages ->
        val states = pages.map { it.pageState }
        states.firstNotNullOfOrNull { it as? BaseDataSource.PageState.Failure<T> }
            ?.let { PagedListState.Failure(it.error) }
            ?: if (states.any { it is BaseDataSource.PageState.Loading<T> }) PagedListState.Loading
            else PagedListState.Success
    }

    override fun create(): DataSource<Int, T> = createDataSource().also { currentDataSource.value = it }
}

/** The built paged lists as a flow. */
fun <T : Any> LivePagedListBuilder<Int, T>.buildFlow(): Flow<PagedList<T>> = build().asFlow()
